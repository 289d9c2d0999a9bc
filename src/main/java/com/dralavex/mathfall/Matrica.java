/*
 * Holds the game board as a grid of cells, each with five int slots indexed by Broj, Boja and
 * Odabran. Rows fill from y = 0, and NoviRedak pushes every row one step toward Y - 1, reporting
 * the end when the last row already holds a number. Selected cells can be cleared and the gaps
 * closed by MatricaCollapse.
 */
package com.dralavex.mathfall;

import android.util.Log;

import java.io.Serializable;
import java.util.Random;

public class Matrica implements Serializable{
Random rnd = new Random();

public int X = 8; // širina
public int Y = 8;
public int Z = 5;
public int Broj = 0; 
public int Boja = 1;
public int Odabran = 2;
int startRows = 3;
int minbr = 1;
int maxbr = 9;
public int EasyMod = 0; // 0=easy 1=med 2=hard

int[][][] matrica;

public Matrica(int x, int y, int startredova) {    

	
// -1 keeps the default size of 8.
if (x != -1) { X = x;}
if (y != -1) { Y = y;}
startRows = startredova;
	
matrica = new int[X][Y][Z];

}

public int Vrijednost(int i, int j, int k)
	{	
	return matrica[i][j][k];	
	}

public void Select(int x, int y){
	if(matrica[x][y][Odabran]==0)
	{matrica [x][y][Odabran] = 1;}
	else {matrica [x][y][Odabran] = 0;}	
}

public void PostaviMatricu()
{
MatricaReset(); //sve na 0 
	for (int y=0; y<startRows; y++){
		for (int x = 0; x<X; x++){
			PopuniPoljeRND(x,y);
		}
	}
}
public void MatricaReset()
{
	for (int x=0; x<X; x++){
		for (int y=0; y<Y; y++){
			for (int z=0; z<Z; z++){	// svaki clan 0	
				matrica [x][y][z] = 0;
			}
		}
	}	
}

/**
 * Zeroes the Broj, Boja and Odabran slots of each selected cell.
 */
public void MatricaClear()
{
	for (int x=0; x<X; x++){
		for (int y=0; y<Y; y++){
			if(matrica [x][y][Odabran] == 1)
				{
				matrica [x][y][Broj] = 0;
				matrica [x][y][Boja] = 0;
				matrica [x][y][Odabran] = 0;	
				}
		}
	}	
}




public boolean NoviRedak() //gleda ide li novi redak a ide ako moze i return true ako je kraj
{

	try{
		for (int x=0; x<X; x++){
				if(matrica [x][Y-1][Broj]>0) return true;
				}		
		}
	catch (Exception ex)
		{
		Log.d("matrica novi redak", "red" + X);
		}

	// Reached only when the last row is empty, so the shift loses no numbers.
	try{
		PomakniRedak();
		for (int x = 0; x<X; x++){
			PopuniPoljeRND(x,0);
		}
	}
	catch (Exception ex)
	{
		Log.d("matrica novi redak", ex.toString());
	}
	return false;
}



void PopuniPoljeRND(int x, int y)

{
	int len = maxbr - minbr + 1;
	int vrijed1 = rnd.nextInt(len) + minbr;
	 int vrijed2;
	// Below hard, Boja equals the number; in hard it is an independent value from 1 to 9.
	if(EasyMod < 2){ vrijed2 = vrijed1;} 
	else{vrijed2 = rnd.nextInt(len) + minbr;}
	
	matrica[x][y][Broj]= vrijed1;
	matrica[x][y][Boja]= vrijed2;	
}
void PomakniRedak()
{
	// Moving from y = Y - 2 down to 0 fills each destination before its source is emptied, so
	// every row moves exactly one step.
	for (int x=X-1; x>=0; x--)
		{
			for (int y=Y-2; y>=0; y--)
				{
					try
						{
							CelijaMove(x,y,x,y+1);
						}
					catch (Exception ex)
						{
							Log.d("matrica pomakni redak", ex.toString());
						}
				}		
		}
}
void CelijaMove(int fromX,int fromY, int destX, int destY)
{
	for (int z=0; z<Z; z++){
				matrica[destX][destY][z] = matrica[fromX][fromY][z];
				matrica[fromX][fromY][z] = 0;
		}

}



public void MatricaCollapse()
{
	
	// Each empty cell takes the nearest filled cell further along its column; e.g. a column 0, 0,
	// 5 becomes 5, 0, 0.
	for (int y=0; y<Y-1; y++){
		for (int x = 0; x<X; x++){
		if((matrica [x][y][Broj] == 0))
			{
			if (x<X)
				{
				int i = CelijaProvjera(x,y+1);
				if (i>-1){ CelijaMove(x,i,x,y);}
				}
			}
		}
	}
	
}

/**
 * Returns the first y at or after the given one whose number is nonzero in column x, or -1 when
 * the column has none left.
 */
int CelijaProvjera(int x, int y)
{
int s = -1;

	if(y<Y)
	{
		if(matrica[x][y][Broj] == 0)
			{	
			y++;
			y = CelijaProvjera(x,y);
			}
		s=y;
	}
	else s =-1;
return s;
}

public void ObrisiSelect() 
{
for (int y=0; y<Y; y++)
	{
		for (int x = 0; x<X; x++)
		{
		matrica[x][y][Odabran] = 0;
		}
	}
}
}
