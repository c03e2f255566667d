/*
 * Builds a four-vertex, two-triangle quad and passes its indices, positions and texture
 * coordinates to the Mesh base through its setters, with plano choosing the plane and anchoring.
 */
package com.peltevik.andrracketball;

public class SimplePlane extends Mesh{
	
	public SimplePlane () {
		this(1,1,0);
	}
	// plano = 0 - xy
	// plano = 1 - xz
	// plano = 2 - xy, starting at y = 0
	public SimplePlane (float width, float height, int plano) {
      // v is 1 at vertices 0 and 1 and 0 at vertices 2 and 3, so the image's top row maps to the
      // second pair of corners.
      float[] textureCoords = {
    	0, 1,
    	1, 1,
    	0, 0,
    	1, 0
      };
      
      // Both triangles share the 1-2 diagonal; in the xy layout each winds counter-clockwise seen
      // from +z.
      short[] indices = {
    	0, 1, 2,
    	1, 3, 2
      };
      
      // width and height are half-extents, so the default (1, 1) spans -1..1 on both axes; any
      // plano other than 1 or 2 keeps this centered xy layout.
      float[] vertices = new float[12];            
      vertices[0] = -width;
      vertices[1] = -height;
      vertices[2] = 0.0f;
      vertices[3] = width;
      vertices[4] = -height;
      vertices[5] = 0.0f;
      vertices[6] = -width;
      vertices[7] = height;
      vertices[8] = 0.0f;
      vertices[9] = width;
      vertices[10] = height;
      vertices[11] = 0.0f;

      // Lies flat at y = 0, running back from z = 0 to z = -2*height, so height stays a
      // half-extent.
      if(plano == 1){
    	  vertices[0] = -width;
          vertices[1] = 0;
          vertices[2] = 0.0f;
          vertices[3] = width;
          vertices[4] = 0;
          vertices[5] = 0.0f;
          vertices[6] = -width;
          vertices[7] = 0;
          vertices[8] = -2*height;
          vertices[9] = width;
          vertices[10] = 0;
          vertices[11] = -2*height;
      }else if(plano == 2){
    	  // Here y runs 0..height, making height a full extent: (1, 1) yields a 2x1 quad.
    	  vertices[0] = -width;
          vertices[1] = 0;
          vertices[2] = 0.0f;
          vertices[3] = width;
          vertices[4] = 0;
          vertices[5] = 0.0f;
          vertices[6] = -width;
          vertices[7] = height;
          vertices[8] = 0.0f;
          vertices[9] = width;
          vertices[10] = height;
          vertices[11] = 0.0f;
      	
      }
      
      setIndices(indices);
      setVertices(vertices);
      setTextureCoordinates(textureCoords);
  }

}
