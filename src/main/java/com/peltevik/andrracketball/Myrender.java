package com.peltevik.andrracketball;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Pinta la pista: la camara mira hacia -z desde detras de la pala.
 */
public class Myrender implements GLSurfaceView.Renderer {

	public Grupo root = new Grupo();
	float angulo;// campo de vision vertical en grados

	public Myrender(float angulo){
		this.angulo = angulo;
	}

	public void addMesh(Mesh m){
		root.add(m);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		gl.glClearColor(0.1f,0.1f,0.2f,1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height){
		gl.glViewport(0,0,width,height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl,angulo,(float)width/height,1.0f,1000.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	@Override
	public void onDrawFrame(GL10 gl){
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		// ojo en (0, 58.5, 82): a la z de la pala, 48 grados cubren y de -6.5 a 123.5
		GLU.gluLookAt(gl,0,58.5f,82f,0,58.5f,0,0,1,0);
		root.draw(gl);
	}
}
