package com.peltevik.andrracketball;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start, not a test: Robolectric plays the Android host and GLFalso the GPU. It opens the
 * game, starts it with a touch in the lower middle, draws frames until the end or 600 frames,
 * prints the state and writes the three boards to target/*.png.
 * Run: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arranca() throws Exception {
		AndrRacketball a = Robolectric.buildActivity(AndrRacketball.class).setup().get();
		Myrender r = a.renderer;
		GLFalso g = new GLFalso();
		r.onSurfaceCreated(g.gl, null);
		r.onSurfaceChanged(g.gl, (int) a.xmax, (int) a.ymax);
		long t = SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.xmax / 2, a.ymax * 0.9f, 0));
		int n = 0;
		while (r.root.inicia == 1 && n++ < 600) {
			r.onDrawFrame(g.gl);
			SystemClock.sleep(16);
		}
		Grupo j = r.root;
		System.out.printf("pantalla %.0fx%.0f, %d cuadros, inicia %d, nivel %d, toques %d, puntos %d, bola (%.1f, %.1f, %.1f), %d llamadas a GL%n",
				a.xmax, a.ymax, n, j.inicia, j.level, j.toques, j.puntos, j.get(4).x, j.get(4).y, j.get(4).z, g.llamadas.size());
		guarda(j.bmmybm, "marcador");
		guarda(j.bmfin, "fin");
		guarda(j.bpanel, "panel");
	}

	static void guarda(Bitmap bm, String nombre) throws Exception {
		try (var f = new FileOutputStream("target/" + nombre + ".png")) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("target/" + nombre + ".png");
	}
}
