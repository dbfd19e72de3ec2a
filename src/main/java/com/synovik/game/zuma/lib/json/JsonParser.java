package com.synovik.game.zuma.lib.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into List, Map, String, Long, Double, Boolean and null. A top-level object is
 * returned wrapped in a one-element list.
 */
public final class JsonParser
{
    public static List parse(String json)
    {
        Object root = convert(new JsonReader().parse(json));
        if (root instanceof List) return (List)root;
        List list = new ArrayList();
        list.add(root);
        return list;
    }

    private static Object convert(JsonValue value)
    {
        if (value.isObject())
        {
            Map map = new LinkedHashMap();
            for (JsonValue child = value.child; child != null; child = child.next)
                map.put(child.name, convert(child));
            return map;
        }
        if (value.isArray())
        {
            List list = new ArrayList();
            for (JsonValue child = value.child; child != null; child = child.next)
                list.add(convert(child));
            return list;
        }
        // Integral numbers stay integral so that Integer.parseInt can read them back.
        if (value.isLong()) return value.asLong();
        if (value.isDouble()) return value.asDouble();
        if (value.isBoolean()) return value.asBoolean();
        if (value.isNull()) return null;
        return value.asString();
    }
}
