/*
 * Runs the game as the activity builds it, with one fresh activity per test. Touches go through
 * onTouchEvent and frames through onDrawFrame with a GL that only records its calls. Each check
 * counts recorded calls by name prefix or reads Grupo's fields directly.
 */
package com.peltevik.andrracketball;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** El juego tal como lo monta onCreate: toques como MotionEvent, cuadros como onDrawFrame con GLFalso. */
@RunWith(RobolectricTestRunner.class)
public class AndrRacketballTest {

	ActivityController<AndrRacketball> ctl;
	AndrRacketball a;
	Grupo j;
	GLFalso g = new GLFalso();

	@Before
	public void abre() {
		ctl = Robolectric.buildActivity(AndrRacketball.class).setup();
		a = ctl.get();
		j = a.renderer.root;
	}

	void toca(int accion, float x, float y) {
		a.onTouchEvent(MotionEvent.obtain(0, 0, accion, x, y, 0));
	}

	void cuadro() {
		a.renderer.onDrawFrame(g.gl);
	}

	// empieza en el nivel 2 y pone la pala, en x 0, donde llega la bola del saque
	void golpea() {
		toca(ACTION_DOWN, a.xmax / 2, a.ymax * 0.9f);
		Mesh b = j.get(4);
		// Stops on the frame before the ball's next step would reach the paddle's z, or after 500
		// frames.
		for (int n = 0; n < 500 && !(j.vz > 0 && b.z + j.vz >= j.get(6).z); n++) cuadro();
		// Places the touch at a screen y taken from the ball's current height, so the next frame's
		// hit check finds the paddle close to the ball.
		toca(ACTION_MOVE, a.xmax / 2, a.ymax * 0.95f - b.y * a.ymax / 130f);
		cuadro();
	}

	@Test
	public void pintaCadaMallaYSubeCadaTexturaUnaVez() {
		a.renderer.onSurfaceCreated(g.gl, null);
		a.renderer.onSurfaceChanged(g.gl, 1280, 690);
		for (int n = 0; n < 3; n++) cuadro();
		// en espera se ven todas menos el tablero de fin
		assertEquals(30, g.cuenta("glDrawElements"));
		assertEquals(3, g.cuenta("glDrawElements[4, 1440,"));
		assertEquals(3, g.cuenta("glDrawElements[4, 51,"));
		assertEquals(24, g.cuenta("glDrawElements[4, 6,"));
		// Eight textured meshes each get one name over the three frames, not one per frame.
		assertEquals(8, g.cuenta("glGenTextures"));
		assertEquals(8, g.cuenta("glTexParameterf"));
		// Repainting the panel uploads its bitmap once more into the name it already has.
		j.pintapanel();
		cuadro();
		assertEquals(9, g.cuenta("glTexParameterf"));
		assertEquals(8, g.cuenta("glGenTextures"));
	}

	@Test
	public void elPrimerToqueAbajoEligeElNivel() {
		toca(ACTION_DOWN, a.xmax - 1, a.ymax / 4);
		assertEquals(10, j.inicia);
		toca(ACTION_DOWN, a.xmax - 1, a.ymax * 0.9f);
		assertEquals(1, j.inicia);
		// Level 3 makes the paddle's hit radius 24.
		assertEquals(3, j.level);
		assertEquals(24, j.dmin, 0);
	}

	@Test
	public void laPalaDevuelveLaBolaYSuenaElGolpe() {
		golpea();
		assertEquals(1, j.toques);
		// nivel 2; el saque da en el frontón bajo el BONUS
		assertEquals(2, j.puntos);
		assertTrue(j.vz < 0);
		assertTrue(shadowOf(j.sp).wasResourcePlayed(R.raw.golpe));
		assertNotEquals(0, j.flujo);
		ctl.pause();
		assertEquals(0, j.flujo);
	}

	@Test
	public void fallarTerminaYUnToqueVuelveAEmpezarEnElMismoNivel() {
		toca(ACTION_DOWN, a.xmax / 2, a.ymax * 0.9f);
		// Moving the paddle to the corner makes the ball miss it.
		toca(ACTION_MOVE, 0, 0);
		Bitmap antes = j.bmfin.copy(Bitmap.Config.ARGB_8888, false);
		// Robolectric's sleep moves its clock forward, so the frame below sees 3 elapsed seconds.
		SystemClock.sleep(3000);
		cuadro();
		g.llamadas.clear();
		for (int n = 0; n < 500 && j.inicia == 1; n++) cuadro();
		assertEquals(20, j.inicia);
		assertEquals(3, j.seg);
		assertFalse(antes.sameAs(j.bmfin));
		// el tablero de fin se ve, y se sube, solo al final
		assertEquals(1, g.cuenta("glGenTextures"));
		toca(ACTION_DOWN, 1, 1);
		// The touch at the end resets the game and puts the ball back at the serve position; the
		// next frame then changes 0 into 10.
		assertEquals(0, j.inicia);
		assertEquals(0, j.seg);
		assertEquals(a.dpz - 100f, j.get(4).z, 0);
		cuadro();
		assertEquals(10, j.inicia);
		toca(ACTION_DOWN, 1, 1);
		assertEquals(1, j.inicia);
		assertEquals(2, j.level);
	}

	@Test
	public void unGolpeEnElBonusDaDiezPuntos() {
		toca(ACTION_DOWN, a.xmax / 2, a.ymax * 0.9f);
		Mesh b = j.get(4), bo = j.get(10);
		b.x = bo.x;
		b.y = bo.y;
		// With the serve's vz of -4, the frame moves the ball to the frontón's z plus 4, inside
		// the radius of 6, so it bounces while centered on the bonus.
		b.z = j.get(1).z + 8f;
		cuadro();
		assertEquals(10, j.puntos);
		assertTrue(j.vz > 0);
	}

	@Test
	public void laSombraNoTieneHuecosYLaBolaVerdeEsVerde() {
		var v = new Circulo(6f, 0.4f, 0.4f, 0.4f).vertbuf;
		// cada triangulo empieza donde acaba el anterior
		for (int k = 0; k < 16; k++) {
			// Nine floats per triangle: the third vertex's x and y must equal the next triangle's
			// second vertex.
			assertEquals(v.get(k * 9 + 6), v.get(k * 9 + 12), 1e-4);
			assertEquals(v.get(k * 9 + 7), v.get(k * 9 + 13), 1e-4);
		}
		var c = new Esfera2(12f, 12f, 0.1f, 0.5f, 0.1f).colbuf;
		// The green component of the first color is higher than its blue component.
		assertTrue(c.get(1) > c.get(2));
	}
}
