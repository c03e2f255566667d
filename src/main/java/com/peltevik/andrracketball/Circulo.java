package com.peltevik.andrracketball;

/**
 * Flat disc in the z=0 plane, built as separate triangles from the centre, with one colour and
 * alpha for every vertex.
 */
public class Circulo extends Mesh{
  
    /**
     * Field initializers run in textual order, so n must stay above numv, numi and numc, and those
     * above the arrays. Room is kept for n+1 triangles: 17 × 3 × 3 = 153 vertex floats.
     */
    int n = 16;// Para calcular el numero de vertices, colores e índices que vamos a necesitar.
    int numv = (n+1)* 3*3; //numero de vértices
    int numi = (n+1)* 3;   //numero de índices para el orden en el que los vertices serán dibujados
    int numc = (n+1)* 3*4; //numero de parametros de color, cada uno con sus valores rojo, verde, azul y el parametro de transparencia factor alpha que es el mismo para todos
    
    float[] vertices = new float[numv];
    short[] indices = new short[numi];
    float[] colors = new float[numc];
    
    /*define the parameters red, green and blue as a parameter too */
    public Circulo(final float r, final float red, final float green, final float blue){
    	

        int i = 0; // contador de vertices
        int k = 0; // contador de indices. todos los indices son iguales que los vertices
        int c = 0; // contador de colores. Se calcula por separado porque hay 4 colores (rojo, verde, azul y alpha) por cada vertice
        

        short cpunt = 0;        
        double delta= (2*Math.PI)/n; //cada grado en radianes 
        // The +.1 keeps the pass whose ala has rounded a little past 2π.
        for (double ala = 0; ala < 2*Math.PI+.1;ala+=delta){
            
            vertices[i++]=0.0f; // centro de la circunferencia
            vertices[i++]=0.0f;
            vertices[i++]=0.0f;
            
            colors[c++]= red;
            colors[c++]= green;
            colors[c++]= blue;
            colors[c++]= transp;
            
            vertices[i++]=(float) (r*Math.cos(ala)); // borde de la circunferencia 1º punto
            vertices[i++]=(float) (r*Math.sin(ala));
            vertices[i++]=0.0f; 
            
            colors[c++]= red;
            colors[c++]= green;
            colors[c++]= blue;
            colors[c++]= transp;
            
            
            // borde de la circunferencia 2º punto, delta más allá

            vertices[i++]=(float) (r*Math.cos(ala+delta));
            vertices[i++]=(float) (r*Math.sin(ala+delta));
            vertices[i++]=0.0f;
            

            colors[c++]= red;
            colors[c++]= green;
            colors[c++]= blue;
            colors[c++]= transp;
            
            // No vertex is shared, so the indices just count up; at most 51 vertices, well inside
            // a short.
            indices[k++]=cpunt++; // la numeración de los vertices es la misma que la de los indices
            indices[k++]=cpunt++;
            indices[k++]=cpunt++;
        }       
       // fin del for
        setIndices(indices);
        setVertices(vertices);
        setColors(colors);
    
    }
    
    /**
     * Although it is written after the constructor, this initializer runs before the constructor
     * body, so the loop uses 0.30; Circulo() gets it through this(...).
     */
    float transp =.30f;
    
    public Circulo(){this(1,1,1,1);}
    
}//Circulo
