/*
 * Sets up a racquetball court scene on a GLSurfaceView and feeds touch input into the game state
 * held by renderer.root. onCreate loads textures, places planes, a sphere and a disc relative to
 * dpz and dpy, and adds them to the renderer. It then prepares the score, end and panel bitmaps,
 * copies the strings, draws the first marks and resets. Touches then drive root.inicia: at 10 a
 * tap starts play, at 20 a tap resets, and at 1 drags move the paddle and report its velocity.
 */
package com.peltevik.andrracketball;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;

public class AndrRacketball extends Activity {

	Myrender renderer;
	Bitmap bmsuelo,bmpared,bmfront,bmpala,bmbonus;
	boolean myinicio = true;
	float xmax,ymax;
	/**
	 * Every court piece is placed relative to these offsets, so changing them shifts the whole
	 * scene; the floor sits at z -64 and the front wall at -64-256 = -320.
	 */
	float dpz = -64.0f,dpy = -32f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		xmax = getResources().getDisplayMetrics().widthPixels;
		ymax = getResources().getDisplayMetrics().heightPixels;
		// relacionxy scales the fixed ratio by height/width; on a 1080x1920 screen it is about
		// 1.855*1.778 = 3.30, and it divides the paddle's x correction in onTouchEvent.
		mirelacionxy = 1.8550725f;
		relacionxy = mirelacionxy/xmax*ymax;//corrige problema
		// Pixels to game units, so a swipe across the full width is 100 units at any resolution.
		escalaxpro = 100.0f/xmax;

		GLSurfaceView view = new GLSurfaceView(this);

        renderer = new Myrender(48.0f);

        view.setRenderer(renderer);
        setContentView(view);

        renderer.root.mycontext = getApplicationContext();
        renderer.root.inisound();
        renderer.root.initiempo();

        bmsuelo = myloadbm(R.raw.suelo);
        bmpared = myloadbm(R.raw.pared);
        bmfront = myloadbm(R.raw.front1);
        bmpala = myloadbm(R.raw.pala1);
        bmbonus = myloadbm(R.raw.bonus);

        SimplePlane suelo = new SimplePlane(128,128,1);
        suelo.z = dpz;
        suelo.y = dpy;
        suelo.x = 0;
        suelo.loadBitmap(bmsuelo);
        renderer.addMesh(suelo);

        SimplePlane front = new SimplePlane(128,128,0);
        front.z = dpz - 256.0f;
        front.y = dpy + 128f;
        front.x = 0;
        front.loadBitmap(bmfront);
        renderer.addMesh(front);

        SimplePlane paredizq = new SimplePlane(128,128,0);
        paredizq.z = dpz -(128.0f);
        paredizq.y = dpy + 128f;
        paredizq.x = -(128f);
        paredizq.ry = 90;
        paredizq.loadBitmap(bmpared);
        renderer.addMesh(paredizq);

        SimplePlane paredder = new SimplePlane(128,128,0);
        paredder.z = dpz -(128.0f);
        paredder.y = dpy + 128f;
        paredder.x = (128f);
        paredder.ry = -90;
        paredder.loadBitmap(bmpared);
        renderer.addMesh(paredder);

        Esfera2 esfera1 = new Esfera2(12.0f,12.0f,0.1f,0.5f,0.1f);
        esfera1.z = dpz -100f;
        esfera1.x = 0;
        esfera1.y = dpy + 6f + 48f;
        renderer.addMesh(esfera1);

        Circulo cir0 = new Circulo(6f,0.4f,0.4f,0.4f);
        cir0.y = dpy + 1.0f;
        cir0.z = dpz -128.0f;
        cir0.rx = -90.0f;
        renderer.addMesh(cir0);

        // Added seventh (index 6 from zero), the index onTouchEvent moves through get(6), so keep
        // the order of the addMesh calls above.
        SimplePlane pala = new SimplePlane(16,32,0);
        pala.z = dpz;
        pala.y = dpy + 64f;
        pala.x = (0.0f);
        pala.loadBitmap(bmpala);
        renderer.addMesh(pala);

        //pintamos MARCADOR vel
        renderer.root.bmmybm = Bitmap.createBitmap(256, 256,Bitmap.Config.ARGB_8888);
        // The score plane and the end plane below share one position and tilt, and both bitmaps
        // exist before pinta and pintafin run at the end of onCreate.
        SimplePlane mimarc = new SimplePlane(64f,64f,0);
        mimarc.z = dpz;
        mimarc.y = dpy + 96.0f +8f;
        mimarc.rx = -25;
        mimarc.loadBitmap(renderer.root.bmmybm);
        renderer.addMesh(mimarc);

        // Bitmap, Canvas and Paint for the panel live on renderer.root so pintapanel can run here
        // and again on reset in onTouchEvent.
        renderer.root.bpanel = Bitmap.createBitmap(128, 32,Bitmap.Config.ARGB_8888);
		renderer.root.mpanelCanvas = new Canvas(renderer.root.bpanel);
		renderer.root.mpanelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		renderer.root.mpanelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		renderer.root.mpanelPaint.setStrokeWidth(0);
		renderer.root.mpanelPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
		renderer.root.mpanelPaint.setTextSize(12);
		renderer.root.mpanelPaint.setColor(Color.rgb(250,250,50));

        SimplePlane mipanel = new SimplePlane(32.0f,8.0f,0);
        mipanel.z = dpz - 256.0f +2.0f;
        mipanel.y = dpy + 128f +16.0f;
        mipanel.x = (128f);
        mipanel.loadBitmap(renderer.root.bpanel);
        renderer.addMesh(mipanel);

        //pintamos FIN en el tablero
        renderer.root.bmfin = Bitmap.createBitmap(256, 256,Bitmap.Config.ARGB_8888);
        SimplePlane mimarcfin = new SimplePlane(64.0f,64.0f,0);
        mimarcfin.z = dpz;
        mimarcfin.y = dpy + 96.0f + 8f;
        mimarcfin.rx = -25;
        mimarcfin.loadBitmap(renderer.root.bmfin);
        renderer.addMesh(mimarcfin);

        //pintamos BONUS en el tablero
        SimplePlane mibonusfin = new SimplePlane(32.0f,32.0f,0);
        mibonusfin.z = dpz - 256.0f +1f;
        mibonusfin.y = dpy + 100.0f;
        mibonusfin.x = (0f);
        mibonusfin.loadBitmap(bmbonus);
        renderer.addMesh(mibonusfin);

		renderer.root.tocape = getString(R.string.text00);
		renderer.root.metelas = getString(R.string.text01);
		renderer.root.cadabola = getString(R.string.text03);
		renderer.root.enmint = getString(R.string.text02);
		renderer.root.usagsen = getString(R.string.text04);
		renderer.root.mppp = getString(R.string.text05);
		renderer.root.mrrr = getString(R.string.text06);
		renderer.root.mtiempo = getString(R.string.text07);
		renderer.root.mseg = getString(R.string.text08);
		renderer.root.mtoques = getString(R.string.text09);
		//pinta marcador
        renderer.root.pinta();
        renderer.root.pintafin();
		renderer.root.pintapanel();

		renderer.root.mreset0();

	}//onCreate

	float mirelacionxy,relacionxy,escalaxpro;
	/**
	 * The stream is closed in finally even if decoding throws, and a failed close is ignored;
	 * undecodable data gives null.
	 */
	public Bitmap myloadbm(int numcom){
	    InputStream is = getResources().openRawResource(numcom);
	    Bitmap bitmap = null;
	    try {
	      bitmap = BitmapFactory.decodeStream(is);
	    } finally {
	      try {
	        is.close();
	      } catch(IOException e) {
	      }
	    }
	    return bitmap;
	  }

	  @Override
	  protected void onPause() {
	    super.onPause();
	    renderer.root.terminasound();
	  }

	@Override
	public boolean onTouchEvent(MotionEvent event){

		float myx,myy;

		myx=event.getX();
		myy=event.getY();

		int accion = event.getAction();
		switch (accion) {

		case MotionEvent.ACTION_DOWN:
			xap = myx;yap = myy;
			// Play starts only at state 10; the first start also needs a tap in the lower half,
			// later ones accept any tap.
			if((renderer.root.inicia==10)&&((myy>ymax/2.0f)||(!myinicio))){
				if(myinicio){
					myinicio = false;
					// Tap x picks difficulty: left and right 60/153 of the width give easy (dmin
					// 40) and hard (dmin 24), the middle medium (32); on 1080 px the splits fall
					// near 423 and 657.
					if(myx<xmax*60.0f/153.0f){
						renderer.root.dmin = 40.0f;
						renderer.root.level = 1;//fácil
					}else
					if(myx>xmax-60.0f*xmax/153.0f){
						renderer.root.dmin = 24.0f;
						renderer.root.level = 3;//dificil
					}else{
						renderer.root.dmin = 32.0f;
						renderer.root.level = 2;//medio
					}

				}
				renderer.root.initiempo();
				renderer.root.inicia = 1;
			}else
			if(renderer.root.inicia==20){
				renderer.root.mreset0();
				renderer.root.mreset1();
				renderer.root.pintapanel();
				renderer.root.inicia = 0;
			}
			break;

		case MotionEvent.ACTION_MOVE:

			if(renderer.root.inicia==1){

				// The first term puts screen centre at 0 and edges at ±110; the second grows with
				// distance from the centre and from 3/4 of the height.
				renderer.root.get(6).x = ( (myx - xmax/2.0f)/xmax *220f)
										+ (myy - 0.75f*ymax)*(myx - xmax/2.0f)/ymax/xmax * 32.0f/relacionxy;

				// A touch at the bottom gives 130*(-1/20) = -6.5, at the top 123.5.
				renderer.root.get(6).y = ((ymax-myy-ymax/20.0f)/ymax *130f);

				// Velocity is the movement since the last event; xap and yap are then updated so
				// the next MOVE measures from here.
				renderer.root.vpx = (myx-xap)*escalaxpro;
				renderer.root.vpy = (myy-yap)*escalaxpro;
				xap=myx;
				yap=myy;

			}break;

		  }//switch accion
		return true;
	}//TOUCH

	float xap,yap;
}//Clase
