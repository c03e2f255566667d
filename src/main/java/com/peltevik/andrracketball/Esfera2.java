/*
 * Builds a sphere mesh of radius 6 from latitude bands of quads and hands indices, vertices and
 * colours to Mesh. calccolor writes cr, cg and cb once per band, and the inner loop reads them for
 * every vertex of that band.
 */
package com.peltevik.andrracketball;

public class Esfera2 extends Mesh {

	public Esfera2(){this(1,1,1,1,1);}

	float mypi = (float)Math.PI;
	public Esfera2(final float r,final float angle,final float red, final float green, final float blue ){

		// Sizes fit exactly: 15 bands × 16 slices = 240 quads, each with 4 unshared vertices and 6
		// indices; changing mai or the loop bounds needs new sizes.
		float [] vertices = new float[2880];
		short[]  indices = new short[1440];
	    var micolor = new float[3840];

		var mai=16;
		// paso alrededor del eje vertical
		var dip = mypi*2f/mai;
		// paso en altura, media vuelta
		var dipbeta = mypi/mai;
		var gama=0.0f;
		var beta=0.0f;
		// el radio de la esfera es fijo
		int sumi = 0;int sumv = 0;int numand = 0;int numvert = 0;
		// The 0.1 margins absorb float drift, so beta takes 15 values and gama 16.
		for(beta = 0.0f; beta<mypi-dipbeta-0.1f ; beta+= dipbeta ){
	    	//guardo altura color
			calccolor(beta,red,green,blue);

		for(gama = 0.0f; gama<2.0f*mypi-0.1f;gama+=dip){
	    		vertices[sumv++] = 6.0f * (float)Math.sin(beta) * (float)Math.cos(gama);
	    		vertices[sumv++] = 6.0f * (float)Math.cos(beta) ; //alto
	    		vertices[sumv++] = 6.0f * (float)Math.sin(beta) * (float)Math.sin(gama);
	    		micolor[sumi++] = cr;
				micolor[sumi++] = cg;
				micolor[sumi++] = cb;
				micolor[sumi++] = 1.0f;

	    		vertices[sumv++] = 6.0f * (float)Math.sin(beta) * (float)Math.cos(gama+dip);
	    		vertices[sumv++] = 6.0f * (float)Math.cos(beta) ;
	    		vertices[sumv++] = 6.0f * (float)Math.sin(beta) * (float)Math.sin(gama+dip);
	    		micolor[sumi++] = cr;
				micolor[sumi++] = cg;
				micolor[sumi++] = cb;
				micolor[sumi++] = 1.0f;

	    		vertices[sumv++] = 6.0f * (float)Math.sin(beta+dipbeta) * (float)Math.cos(gama);
	    		vertices[sumv++] = 6.0f * (float)Math.cos(beta+dipbeta) ;
	    		vertices[sumv++] = 6.0f * (float)Math.sin(beta+dipbeta) * (float)Math.sin(gama);
	    		micolor[sumi++] = cr;
				micolor[sumi++] = cg;
				micolor[sumi++] = cb;
				micolor[sumi++] = 1.0f;

	    		vertices[sumv++] = 6.0f * (float)Math.sin(beta+dipbeta) * (float)Math.cos(gama+dip);
	    		vertices[sumv++] = 6.0f * (float)Math.cos(beta+dipbeta) ;
	    		vertices[sumv++] = 6.0f * (float)Math.sin(beta+dipbeta) * (float)Math.sin(gama+dip);

	    		micolor[sumi++] = cr;
				micolor[sumi++] = cg;
				micolor[sumi++] = cb;
				micolor[sumi++] = 1.0f;


				// dos triangulos por cada cuadrado
				indices[numand++] = (short) (0 + numvert);
				indices[numand++] = (short) (1 + numvert);
				indices[numand++] = (short) (2 + numvert);

				indices[numand++] = (short) (1 + numvert);
				indices[numand++] = (short) (3 + numvert);
				indices[numand++] = (short) (2 + numvert);
				// Each quad owns four vertices, so colour stays flat within a band.
				numvert += 4;

		}
	}
	setIndices(indices);
	setVertices(vertices);
	setColors(micolor);

}


/**
 * Shade lightens toward beta 0: g is (π - beta)/6, so at the top g ≈ 0.52 and red 0.1 gives cr ≈
 * 0.57.
 */
public void calccolor(final float beta,final float red, final float green, final float blue ){
	var g =(mypi - beta)/6.0f;
	cr = g + 0.5f*red;
	cg = g + 0.5f*green;
	cb = g + 0.5f*blue;
}

float cr;float cg;float cb;
}
