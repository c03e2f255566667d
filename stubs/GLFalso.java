package com.peltevik.andrracketball;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU, which these machines lack: a GL10 that draws nothing, answers each call
 * with its type's default and writes down every call (name and arguments) in llamadas.
 */
public class GLFalso {

	public List<String> llamadas = new ArrayList<>();

	public GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (o, m, a) -> {
		llamadas.add(m.getName() + (a == null ? "" : Arrays.deepToString(a)));
		Class<?> t = m.getReturnType();
		return t.isPrimitive() && t != void.class ? Array.get(Array.newInstance(t, 1), 0) : null;
	});

	public long cuenta(String nombre) {
		return llamadas.stream().filter(s -> s.startsWith(nombre)).count();
	}
}
