package com.dralavex.mathfall;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/** 
 * 
 * View koji crta sadrzaj za igracu plocu
 *
 */
public class MatricaPrikazView extends View {

	private static final String TAG = "Surface View";
	/** Selected coordinate */
	private final Rect selRect = new Rect();

	public int pauza_flag=0;
	// Dimenzije matrice
	private int redovi_y = 8, stupci_x = 8;
	
	// Pozicija selektiranog broja, 
	private int _x;
	private int _y;
	private int selX , selY;

	// Objekt matrice
	private Matrica matrica;
	
	//Objekt game
	private Igra igra;
	
	//Graficke postavke
	Boolean Obrubpref = true;
	
	// Velicina matrice
	private float width;    // sirina jednog broja u pikselima
	private float height;   // visina jednog broj u pikselima

	/**
	 * Life-cycle 
	 */
	public MatricaPrikazView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		
		// Dohvatanje korisnickih postavki iz sistema
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The tile border preference is read only once, here, so a changed setting takes effect
		// only when the view is created again.
		Obrubpref = prefs.getBoolean("tileborder", true);
	}
	
	/***
	 * Funkcije koja sluzi za povezivanje s Igra.Class 
	 *  - Igra prima obavijesti o klikovima
	 * @param _igra - referenca na objekt Igra
	 */
	public void SetIgra(Igra _igra) {
		// This must be set before the first touch, because onTouchEvent and select call igra.
		igra  = _igra;
	}
	
	/***
	 * Metoda koja sluzi za povezivanje sa Matrica.Class
	 * - preuzima dimenzije Matrica.X i Matrica.Y
	 * @param _matrica - reference na objekt Matrica
	 */
	public void SetMatrica(Matrica _matrica) {
		matrica = _matrica;
		
		// This must run before layout, because onSizeChanged divides the view size by these
		// counts. Until then the 8x8 defaults are used.
		stupci_x = matrica.X ;
		redovi_y = matrica.Y ;
	}

	/**
	 *  Event listeneri za crtanje i pauzu
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Kod za promjenu velicine ekrana
		width = w / stupci_x;
		// Both divisions are integer divisions before widening to float, so each cell is a whole
		// number of pixels. For example, 1080 / 7 gives 154, which leaves 2 px unused at the right
		// edge.
		height = h / redovi_y;
		// Recomputes the selection rectangle, because the cell size it depends on has just
		// changed.
		getRect(selX, selY, selRect);
		Log.d(TAG, "onSizeChanged: width " + width + ", height " + height);
		super.onSizeChanged(w, h, oldw, oldh);
	}
	@Override
	protected void onDraw(Canvas canvas) {

		// 0 draws the board. Any other value draws the pause screen and routes touches to
		// PauzaKlik.
		if ( pauza_flag == 0 )
			render(canvas);
		else
			render_pauza(canvas); // Ekran pauze 
	}
	
	/***
	 * Render igre
	 */
	protected void render(Canvas canvas) {
		
		// Metoda koja crta igracu plocu
		Paint background = new Paint();
		background.setColor( getResources().getColor(R.color.Pozadina) ); 
		canvas.drawRect(0, 0, getWidth(), getHeight(), background);

		// Alati za crtanje
		Paint Polje = new Paint();
		Paint Obrub = new Paint();

		// Alati za crtanje s dinamickom promjenom boje i shadera
		int SBoje[] = { getResources().getColor(R.color.Pozadina),
						getResources().getColor(R.color.Boja1),
						getResources().getColor(R.color.Boja2),
						getResources().getColor(R.color.Boja3),
						getResources().getColor(R.color.Boja4),
						getResources().getColor(R.color.Boja5),
						getResources().getColor(R.color.Boja6),
						getResources().getColor(R.color.Boja7),
						getResources().getColor(R.color.Boja8),
						getResources().getColor(R.color.Boja9),};
		int SBoje_shader[] = { getResources().getColor(R.color.Pozadina),
						getResources().getColor(R.color.Boja1s),
						getResources().getColor(R.color.Boja2s),
						getResources().getColor(R.color.Boja3s),
						getResources().getColor(R.color.Boja4s),
						getResources().getColor(R.color.Boja5s),
						getResources().getColor(R.color.Boja6s),
						getResources().getColor(R.color.Boja7s),
						getResources().getColor(R.color.Boja8s),
						getResources().getColor(R.color.Boja9s),};

		// Koordinate
		Rect mRect = new Rect();
		RectF rF = new RectF();
		RectF rFo = new RectF();
		
		// Crtanje broja u matrici
		for (int x = 0; x < stupci_x; x++) {
			for (int y = 0; y < redovi_y; y++) {
				getRect(x, y, mRect);
				getRectF(x, y, rF);
				getRectF(x, y, rFo);

				// Polje is reused for every cell, and a shader overrides the colour. Clearing it
				// stops the previous cell's gradient from leaking into an unselected cell.
				Polje.setShader(null);
				// The Boja value indexes both colour arrays and must lie in 0..9. Index 0 is the
				// background colour.
				if (matrica.Vrijednost(x, y, matrica.Odabran) == 1) {
					//Shader za selektirana polja
					Polje .setShader(new LinearGradient(mRect.right, mRect.top,
														mRect.left, mRect.bottom, Color.BLACK,
														SBoje_shader[matrica.Vrijednost(x, y, matrica.Boja)],
														Shader.TileMode.MIRROR));
					// Dodatak za obrub
					if ( Obrubpref == true ) {
						// Obrub fills the full cell behind Polje. Insetting rF leaves a white
						// margin showing as the border. When rF is not inset, Polje covers Obrub
						// completely.
						Obrub.setStrokeWidth(5);
						Obrub.setColor(Color.WHITE);
						// The inset is 5% of the cell width, used on all four sides. For example,
						// width 154 gives 7 px.
						int uvlaka = (int)(width * 0.05);
						rF.left = mRect.left + uvlaka;
						rF.right = mRect.right - uvlaka;
						rF.top = mRect.top + uvlaka;
						rF.bottom = mRect.bottom - uvlaka;
					}
				} else {
					Polje.setColor(SBoje[matrica.Vrijednost(x, y, matrica.Boja)]);
				}
				// Crtanje obruba i boje
				canvas.drawRoundRect( rFo, 10, 10, Obrub);
				canvas.drawRoundRect( rF, 10, 10, Polje);
			}
		}

		// Crtanje linija matrice
		Paint dark = new Paint();
		dark.setColor( getResources().getColor(R.color.Pozadina) ); 
		// Lines are drawn in the background colour at indices 0..count-1, so no line is drawn on
		// the right or bottom edge.
		int i = 0;
		for (i = 0; i < redovi_y; i++) {
			// Horizontalna crta
			canvas.drawLine(0, i * height, getWidth(), i * height, dark);
		}
		for (i = 0; i < stupci_x; i++) {
			// Vertikalna crta
			canvas.drawLine(i * width, 0, i * width, getHeight(), dark);
		}

		// Crtanje brojeva matrice
		Paint foreground = new Paint( Paint.ANTI_ALIAS_FLAG );
		Paint foreground_select = new Paint( Paint.ANTI_ALIAS_FLAG );
		Paint foreground_outline = new Paint( Paint.ANTI_ALIAS_FLAG );
		
		foreground.setColor(getResources().getColor(R.color.Pozadina));
		foreground.setStyle(Paint.Style.FILL);
		foreground.setTextSize(height * 0.75f);
		foreground.setFakeBoldText(true);
		// Stretches the glyphs horizontally to match the cell's aspect ratio.
		foreground.setTextScaleX(width / height);
		foreground.setTextAlign(Paint.Align.CENTER);
		foreground.setShadowLayer(1, 1, 1, Color.WHITE);
		Paint.FontMetrics metrika = foreground.getFontMetrics();//(where to draw the text)
		// Ascent is negative, so this centres the text vertically. For example, height 100, ascent
		// -70 and descent 18 put the baseline at 50 + 26 = 76.
		float pomakY = height / 2 - (metrika.ascent + metrika.descent) / 2 ;//(where to draw the text),		
		float pomakX = width / 2 ;//(where to draw the text)
		
		//Selekcija broja
		foreground_select.setColor(getResources().getColor(R.color.BrojSelected));
		foreground_select.setStyle(Paint.Style.FILL);
		foreground_select.setTextSize(height * 0.8f);
		foreground_select.setFakeBoldText(true);
		foreground_select.setTextScaleX(width / height);
		foreground_select.setTextAlign(Paint.Align.CENTER);
		foreground_select.setStrokeWidth(2);

		//outline boje
		foreground_outline.setColor(getResources().getColor(R.color.BrojSelectedOutline));
		foreground_outline.setStyle(Paint.Style.STROKE);
		foreground_outline.setTextSize(height * 0.8f);
		foreground_outline.setFakeBoldText(true);
		foreground_outline.setTextScaleX(width / height);
		foreground_outline.setTextAlign(Paint.Align.CENTER);
		foreground_outline.setStrokeWidth(4);
		foreground_outline.setShadowLayer(2, 2, 2, getResources().getColor(R.color.BrojSelectedShadow));

		/***
		 * Crtanje brojeva matrice
		 */
		try {
			for (int x = 0; x < stupci_x; x++) {
				for (int y = 0; y < redovi_y; y++) {
					String s = "" + matrica.Vrijednost(x, y, matrica.Broj);
					// Cells holding 0 draw no number.
					if ( matrica.Vrijednost(x, y, matrica.Broj) != 0)
						if ( matrica.Vrijednost(x, y, matrica.Odabran) == 1 )	{ // Glavno matrica polje u kojem je broj selektiran
							// A selected number is drawn twice, fill first and then the stroke
							// outline on top of it.
							canvas.drawText(s, x * width + pomakX, y * height + pomakY, foreground_select);
							//Stroke
							canvas.drawText(s, x * width + pomakX, y * height + pomakY, foreground_outline);
						}
						else
							canvas.drawText(s, x * width + pomakX, y * height + pomakY, foreground);
				}
			}
		} catch (Exception e) {
			// A failure while drawing numbers is only logged. The cells and grid already drawn
			// stay on screen.
			Log.d("matrica_crtanje " , e.toString());
		}
	}
	
	/***
	 * Render Pauze
	 */
	protected void render_pauza(Canvas canvas) {
		// Unlike render, this palette has no background entry, so nextInt(9) always yields a digit
		// colour.
		int SBoje[] = { 
				getResources().getColor(R.color.Boja1),
				getResources().getColor(R.color.Boja2),
				getResources().getColor(R.color.Boja3),
				getResources().getColor(R.color.Boja4),
				getResources().getColor(R.color.Boja5),
				getResources().getColor(R.color.Boja6),
				getResources().getColor(R.color.Boja7),
				getResources().getColor(R.color.Boja8),
				getResources().getColor(R.color.Boja9),};

		// Metoda koja crta igracu plocu
		Paint background = new Paint();
		background.setColor(getResources().getColor(R.color.Pozadina));
		canvas.drawRect(0, 0, getWidth(), getHeight(), background);
		
		// Slucajna boja i pozicija natpisa
		Random generator = new Random();
		
		// Crtanje
		Paint foreground = new Paint( Paint.ANTI_ALIAS_FLAG );

		foreground.setShader( new LinearGradient(0, 0, getWidth()/4, getHeight()/4, Color.rgb(20, 20, 20), 
				SBoje[generator.nextInt(9)], Shader.TileMode.MIRROR));
		foreground.setStyle(Paint.Style.FILL_AND_STROKE);
	    foreground.setTextSize(height);
		foreground.setTextScaleX(1);
		foreground.setTextAlign(Paint.Align.LEFT);
		foreground.setShadowLayer(5, 0, 0, Color.WHITE);
		// Math.max(1, ...) keeps the x bound positive when the view is narrower than four cells.
		// The y baseline falls between height and getHeight(), keeping the text at least one cell
		// from the top.
		canvas.drawText("Paused", generator.nextInt(Math.max(1, (int)( getWidth() - width * 4 ))), (generator.nextInt((int)( getHeight() - height )) + (int)( height )), foreground);
	}
	
	/**
	 * Event listeneri za klik
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		// While paused, every touch action, not only ACTION_DOWN, is passed to PauzaKlik.
		if ( pauza_flag == 0)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
		
			// Only ACTION_DOWN selects a cell. Other actions fall through to the default handling.
			_x = (int) event.getX();
			_y = (int) event.getY();
			// Pixel coordinates are turned into cell indices. For example, x = 400 with width 154
			// gives column 2.
			select((int)(event.getX() / width), (int)(event.getY() / height));
			
			return( true );
		}
		return( super.onTouchEvent(event) );
		
		}
		else
		{
		   igra.PauzaKlik();
	       invalidate();
	       return true;
		}
	}

	/***
	 * Metode za matricu 
	 */
	private void getRect(int x, int y, Rect rect) {
		rect.set((int) (x * width), (int) (y * height), (int) (x * width
				+ width), (int) (y * height + height));
	}
	/**
	 * Truncates to int so the edges match getRect exactly.
	 */
	private void getRectF(int x, int y, RectF rect) {
		rect.set((int) (x * width), (int) (y * height), (int) (x * width
				+ width), (int) (y * height + height));
	}
	private void select(int x, int y) {
		// Clamped to 0..stupci_x and 0..redovi_y inclusive. A touch in the strip past the last
		// whole cell yields the count itself.
		selX = Math.min(Math.max(x, 0), stupci_x);
		selY = Math.min(Math.max(y, 0), redovi_y);
		// Promjena selektirane vrijednosti
		igra.Pritisak(selX , selY);
		// Ponovno crtanje Viewa
		invalidate();
	}
	
	/***
	 * Javne metode za klase
	 */
	public void PostaviEkran() {
		// Only requests a redraw, so game logic can refresh the board after changing the matrix.
		invalidate();
	}
}
