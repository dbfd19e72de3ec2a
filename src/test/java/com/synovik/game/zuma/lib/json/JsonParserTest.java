/*
 * Checks that the parser wraps a top-level object in a one-element list and returns a top-level
 * array as the list itself. Object keys keep their file order. Integers come back as Long and
 * decimals as Double, while booleans, null and strings come back as they are. Broken input throws
 * libGDX's SerializationException.
 */
package com.synovik.game.zuma.lib.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.badlogic.gdx.utils.SerializationException;

public class JsonParserTest {
	@Test
	public void objectsArraysAndValuesKeepTheTypesLevelReads() {
		List root = JsonParser.parse("{\"frog\":{\"x\":200,\"y\":-3.5,\"lotus\":1},"
				+ "\"rail1\":[{\"x\":1,\"y\":2},[true,null,\"a b\"]],\"name\":\"lev\"}");
		assertEquals(1, root.size());
		Map level = (Map) root.get(0);
		// Keys come out in file order, not hashed order.
		assertEquals(Arrays.asList("frog", "rail1", "name"), Arrays.asList(level.keySet().toArray()));
		Map frog = (Map) level.get("frog");
		// Level reads numbers back through toString: integers must stay integral.
		assertEquals(1, Integer.parseInt(frog.get("lotus").toString()));
		// 200 stays Long 200; as a Double its text would be "200.0", which Integer.parseInt
		// rejects.
		assertEquals(200L, frog.get("x"));
		assertEquals(-3.5, frog.get("y"));
		List rail = (List) level.get("rail1");
		assertEquals(2L, ((Map) rail.get(0)).get("y"));
		List inner = (List) rail.get(1);
		assertEquals(Boolean.TRUE, inner.get(0));
		assertNull(inner.get(1));
		assertEquals("a b", inner.get(2));
		assertEquals("lev", level.get("name"));
	}

	@Test
	public void aTopLevelArrayIsTheList() {
		List root = JsonParser.parse("[{\"frog\":{}},2]");
		assertEquals(2, root.size());
		// Array elements keep their own types, so the bare 2 is a Long next to the map.
		assertEquals(2L, root.get(1));
	}

	@Test(expected = SerializationException.class)
	public void brokenJsonThrows() {
		// The outer array is never closed.
		JsonParser.parse("[{\"frog\":{\"x\":1}");
	}
}
