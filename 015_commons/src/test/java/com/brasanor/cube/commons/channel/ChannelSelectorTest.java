/*
 * Checks which channel ChannelSelector picks from an ordered map. With no name, or with arguments
 * that are not a known name, it picks the first channel. It picks the named channel when that name
 * exists, and answers null for an unknown name or an empty map.
 */
package com.brasanor.cube.commons.channel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ChannelSelectorTest {

    /**
     * A minimal channel that only reports the name it was built with.
     */
    static class Channel implements IChannel {
        final String name;

        Channel(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }
    }

    @Test
    void selectsTheFirstChannelOrOneByName() {
        // LinkedHashMap keeps insertion order, so sms-a is reliably the first channel.
        Map<String, Channel> channels = new LinkedHashMap<>();
        channels.put("sms-a", new Channel("sms-a"));
        channels.put("sms-b", new Channel("sms-b"));
        ChannelSelector<Channel> selector = new ChannelSelector<>(channels);

        assertEquals("sms-a", selector.select().name());
        assertEquals("sms-a", selector.select(Collections.singletonMap("k", "v")).name());
        // Several mixed arguments, including a null, still fall back to the first channel.
        assertEquals("sms-a", selector.select(1L, 2L, 3, null).name());
        assertEquals("sms-b", selector.select("sms-b").name());
        assertNull(selector.select("sms-c"));
        assertNull(new ChannelSelector<Channel>(new LinkedHashMap<>()).select());
    }
}
