/*
 * For GET requests whose template carries a body, parses the body as a JSON object and turns each
 * of its non-null top-level entries into a query parameter, then clears the body. A JSON array
 * becomes a comma-joined string, so {"ids":[1,2]} gives ids=1,2; the extFields key is dropped. Any
 * other value is sent as its toString text.
 */
package com.brasanor.cube.framework.feign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * feignclient的GET请求，@RequestBody参数转为query参数
 * 
 */
public class ModelAttributeRequestInterceptor implements RequestInterceptor {

    public static final Logger logger = LoggerFactory.getLogger(ModelAttributeRequestInterceptor.class);

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void apply(RequestTemplate template) {
        // get请求，但body不为空
        if (template.method().equals("GET") && template.body() != null) {
            try {
                // 取出body传过来的json格式正文
                String s = new String(template.body(), template.requestCharset().toString());

                //转换为map
                Map query = JSON.parseObject(s, Map.class);
                // Keys are cast to String, which holds for JSON object keys.
                Iterator it = query.keySet().iterator();

                while (it.hasNext()) {
                    String queryKey = (String) it.next();

                    // 去掉extFields
                    if ("extFields".equals(queryKey)) {
                        continue;
                    }

                    Object tempValue = query.get(queryKey);
					if (null != tempValue) {
						if (tempValue instanceof JSONArray) {
							tempValue = StringUtils.collectionToDelimitedString((JSONArray) tempValue, ",");
						} 

						String queryValue = tempValue.toString();
						// Each entry is added to the query with its key unchanged.
						template.query(queryKey, queryValue);
					}
                }
                // The body is cleared only after every entry has been moved; otherwise the JSON
                // would still be sent along with the GET.
                template.body((byte[]) null, null);
            } catch (UnsupportedEncodingException e) {
                // If the charset cannot be used, the body is left as it is and the request goes on
                // unchanged.
                logger.error("指定的charset编码跟正文使用的编码不一致，charset:{}", template.requestCharset());
            }
        }

    }

}
