/*
 * Draws one indexed triangle mesh at its own position and rotation, with per-vertex colors or
 * plain white, and optionally a texture. loadBitmap can be called from any thread; it only stores
 * the bitmap and raises a flag. The next draw, on the GL thread, then creates the texture name if
 * needed and uploads the bitmap. The vertex, color, texture and index arrays are copied into
 * direct buffers in native byte order, so GL can read them.
 */
package com.peltevik.andrracketball;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base de todas las figuras: triangulos indexados, color por vertice o textura, y su posicion y giro.
 */
public class Mesh {

	public float x,y,z,rx,ry,rz;
	FloatBuffer vertbuf,colbuf,texbuf;
	ShortBuffer indbuf;
	int numind;
	Bitmap bitmap;
	boolean nuevobm;// el bitmap se sube en el siguiente draw, en el hilo de GL
	int[] textura;

	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(x,y,z);
		gl.glRotatef(rx,1,0,0);
		gl.glRotatef(ry,0,1,0);
		gl.glRotatef(rz,0,0,1);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertbuf);
		if(colbuf!=null){
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glColorPointer(4,GL10.GL_FLOAT,0,colbuf);
		}else gl.glColor4f(1,1,1,1);
		// The texture name is generated only once per mesh, so later bitmap reloads re-upload into
		// the same name.
		if(nuevobm&&textura==null){
			textura = new int[1];
			gl.glGenTextures(1,textura,0);
		}
		// sin textura se enlaza la 0, que no pinta
		gl.glBindTexture(GL10.GL_TEXTURE_2D,textura==null ? 0 : textura[0]);
		if(nuevobm){
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,bitmap,0);
			nuevobm = false;
		}
		if(texbuf!=null){
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,texbuf);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,numind,GL10.GL_UNSIGNED_SHORT,indbuf);
		// Client states stay on in GL until disabled, so a later mesh without colors or texture
		// coordinates would otherwise read this mesh's arrays.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glPopMatrix();
	}

	protected void setVertices(float[] v){vertbuf = mibuf(v);}
	protected void setColors(float[] c){colbuf = mibuf(c);}
	protected void setTextureCoordinates(float[] t){texbuf = mibuf(t);}

	protected void setIndices(short[] ind){
		// Each short takes 2 bytes; resetting the position to 0 lets glDrawElements read from the
		// first index.
		var bb = ByteBuffer.allocateDirect(ind.length*2).order(ByteOrder.nativeOrder());
		indbuf = bb.asShortBuffer();
		indbuf.put(ind).position(0);
		numind = ind.length;
	}

	public void loadBitmap(Bitmap bm){
		bitmap = bm;
		// A null bitmap raises no upload, so the texture already on the card stays in use.
		nuevobm = bm!=null;
	}

	static FloatBuffer mibuf(float[] a){
		// Each float takes 4 bytes, so a plane's 12 vertex floats need 48 bytes.
		var fb = ByteBuffer.allocateDirect(a.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(a).position(0);
		return fb;
	}
}
