/*
 * Runs keyed items in dependency order: an item runs once its dependency list is empty or absent,
 * and running it removes its key from every list, which can free other items. processWaitingMap
 * retries waiting items in rounds. The IProcess callback runs items and must record each
 * still-blocked item into the map passed to wait.
 */
package com.brasanor.cube.starter.bundle.utils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class DependenceProcessUtils {

    /**
     * Each round builds a fresh wait map and recurses on it; items left blocked by a cycle are
     * never run and no error is raised.
     */
    public static void processWaitingMap(Map<String, List<String>> dependenceMap, Map<String, String> waitMap, IProcess process) {
        if (waitMap.isEmpty()) {
            return;
        }

        Map<String, String> newWaitMap = Maps.newHashMap();
        waitMap.forEach((bundleKey, path) -> {
            if (CollectionUtils.isEmpty(dependenceMap.get(bundleKey))) {
                process.run(bundleKey);
                // Done right after run, so an item visited later in the same round may already be
                // free.
                dependenceMap.values().forEach(list -> list.remove(bundleKey));
            } else if (waitMap.containsKey(bundleKey)) {
                // The array carries the next round's map, the key and its path; an implementation
                // that does not store them drops the item.
                process.wait(new Object[] {newWaitMap, bundleKey, path});
            }
        });

        // 本轮没有任何项被执行时停止，避免循环依赖导致无限递归
        if (newWaitMap.size() < waitMap.size()) {
            // A smaller map means something ran; equal sizes mean no progress, which stops the
            // loop.
            processWaitingMap(dependenceMap, newWaitMap, process);
        }
    }

    /**
     * 处理顺序是按无依赖拓扑排序，无闭环。 eg， a => b,c,d b => c,e,f c => f
     */
    public static void main(String[] args) {
        Map<String, List<String>> dependenceMap = Maps.newHashMap();
        MyMapUtils.append2ListMap("a", dependenceMap, "b");
        MyMapUtils.append2ListMap("a", dependenceMap, "c");
        MyMapUtils.append2ListMap("a", dependenceMap, "d");

        MyMapUtils.append2ListMap("b", dependenceMap, "c");
        MyMapUtils.append2ListMap("b", dependenceMap, "e");
        MyMapUtils.append2ListMap("b", dependenceMap, "f");

        MyMapUtils.append2ListMap("c", dependenceMap, "f");

        dependenceMap.put("d", Lists.newArrayList());
        dependenceMap.put("e", Lists.newArrayList());
        dependenceMap.put("f", Lists.newArrayList());

        System.out.println(dependenceMap);

        // "g" has no entry, so get returns null and it runs at once.
        String[] keys = new String[] {"a", "b", "c", "d", "e", "f", "g"};
        IProcess<String, Object[]> process = new IProcess<String, Object[]>() {
            @Override
            public void run(String bundleKey) {
                System.out.println("无依赖，直接执行：" + bundleKey);
            }

            @Override
            public void wait(Object[] objects) {
                Map<String, String> waitMap = (Map)objects[0];
                waitMap.put((String)objects[1], (String)objects[2]);
            }
        };
        Map<String, String> waitMap = Maps.newHashMap();
        for (String bundleKey: keys) {
            if (CollectionUtils.isEmpty(dependenceMap.get(bundleKey))) {
                process.run(bundleKey);
                dependenceMap.values().forEach(list -> list.remove(bundleKey));
            } else {
                process.wait(new Object[] {waitMap, bundleKey, ""});
            }
        }

        // Trace: d, e, f and g run in the first pass; the rounds then run c, then b, then a.
        processWaitingMap(dependenceMap, waitMap, process);

        System.out.println(dependenceMap);
    }

    public interface IProcess<RUN_PARAM, WAIT_PARAM> {

        void run(RUN_PARAM param1);

        void wait(WAIT_PARAM param2);
    }
}
