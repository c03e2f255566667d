package com.peltevik.andrracketball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Todas las mallas de la pista, en el orden de addMesh, y el juego que las mueve:
 * 0 suelo, 1 frontón, 2 y 3 paredes, 4 bola, 5 sombra, 6 pala, 7 marcador, 8 panel, 9 fin, 10 bonus.
 */
public class Grupo extends Mesh {

	ArrayList<Mesh> mallas = new ArrayList<>();
	// 10 espera, 1 juego, 20 fin; 0 pasa a 10 en el siguiente cuadro
	int inicia = 10;
	int level,toques,puntos,record,seg;
	float dmin,vpx,vpy;
	float vx,vy,vz;
	float[] saque;
	long tini;

	Context mycontext;
	SoundPool sp;
	int golpe,flujo;

	Bitmap bmmybm,bmfin,bpanel;
	Canvas mpanelCanvas;
	Paint mpanelPaint;
	static final int fondo = Color.rgb(20,20,90);// de los tableros y el panel
	String tocape,metelas,cadabola,enmint,usagsen,mppp,mrrr,mtiempo,mseg,mtoques;

	public void add(Mesh m){mallas.add(m);}
	public Mesh get(int i){return mallas.get(i);}

	@Override
	public void draw(GL10 gl){
		if(inicia==0) inicia = 10;
		if(inicia==1) mueve();
		get(5).x = get(4).x;get(5).z = get(4).z;// la sombra sigue a la bola
		for(int i=0;i<mallas.size();i++)
			if((i!=7||inicia==10)&&(i!=9||inicia==20)) mallas.get(i).draw(gl);
	}

	// un paso por cuadro
	void mueve(){
		Mesh b = get(4),f = get(1),p = get(6),bo = get(10);
		float r = 6.0f;// radio de Esfera2
		int s = (int)((SystemClock.elapsedRealtime()-tini)/1000);
		if(s!=seg){seg = s;pintapanel();}
		vy -= 0.15f;
		b.x += vx;b.y += vy;b.z += vz;
		if(b.y<get(0).y+r){b.y = get(0).y+r;vy = Math.abs(vy);}
		// en un plano, vertices[9] y [10] son medio ancho y medio alto
		if(b.y>f.y+f.vertbuf.get(10)-r) vy = -Math.abs(vy);
		if(b.x<get(2).x+r) vx = Math.abs(vx);
		if(b.x>get(3).x-r) vx = -Math.abs(vx);
		if(b.z<f.z+r){
			vz = Math.abs(vz);
			if(Math.abs(b.x-bo.x)<bo.vertbuf.get(9)&&Math.abs(b.y-bo.y)<bo.vertbuf.get(10)) puntos += 10;
		}
		if(vz>0&&b.z>=p.z){
			if(Math.hypot(b.x-p.x,b.y-p.y)<dmin){
				vz = -vz;
				// y de la pantalla va hacia abajo
				vx += vpx;vy -= vpy;
				toques++;
				puntos += level;
				flujo = sp.play(golpe,1,1,0,0,1);
				pintapanel();
			}else{
				inicia = 20;
				if(puntos>record) record = puntos;
				pintafin();
			}
		}
	}

	public void mreset0(){
		Mesh b = get(4);
		if(saque==null) saque = new float[]{b.x,b.y,b.z};
		b.x = saque[0];b.y = saque[1];b.z = saque[2];
		vx = 0;vy = 0;vz = -4.0f;
	}

	public void mreset1(){toques = 0;puntos = 0;seg = 0;}

	public void initiempo(){tini = SystemClock.elapsedRealtime();}

	public void inisound(){
		sp = new SoundPool(2,AudioManager.STREAM_MUSIC,0);
		golpe = sp.load(mycontext,R.raw.golpe,1);
	}

	public void terminasound(){
		sp.stop(flujo);
		flujo = 0;
	}

	public void pinta(){tablero(bmmybm,7,tocape,metelas,cadabola,enmint,usagsen);}

	public void pintafin(){
		tablero(bmfin,9,"FIN",mppp+": "+puntos,mrrr+": "+record,mtiempo+": "+seg+" "+mseg,mtoques+": "+toques);
	}

	public void pintapanel(){
		mpanelCanvas.drawColor(fondo);
		mpanelCanvas.drawText(mtiempo+": "+seg+" "+mseg,4,13,mpanelPaint);
		mpanelCanvas.drawText(mtoques+": "+toques,4,28,mpanelPaint);
		get(8).loadBitmap(bpanel);
	}

	// una linea por texto, y el bitmap vuelve a su malla
	void tablero(Bitmap bm,int i,String... lineas){
		var c = new Canvas(bm);
		c.drawColor(fondo);
		var p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.WHITE);
		p.setTextSize(18);
		for(int k=0;k<lineas.length;k++) c.drawText(lineas[k],8,40+k*44,p);
		get(i).loadBitmap(bm);
	}
}
