package ElraDor;
import java.util.ArrayList;
import javax.swing.JFrame;

import processing.core.PApplet;

public class VentanaTrabajo extends JFrame {

	public class AreaTrabajo extends PApplet {
		int ancho; // extension del eje del valor
		int largo;
		int fondo;
		int anguloXletras, anguloYletras, anguloZletras;

		public class Pieza {
			String nombrePieza;
			int valorRGB; // valor de color de la pieza
			int numPuntos;
			ArrayList<Punto> puntos;

			// INICIO CONTRUCTORES

			public Pieza(String nombre, int valor) {
				this.nombrePieza = nombre;
				this.valorRGB = valor;
				this.numPuntos = 0;
				puntos = new ArrayList<Punto>();
			}

			public Pieza(String nombre, int valor, int num) {
				this.nombrePieza = nombre;
				this.valorRGB = valor;
				this.numPuntos = num;
				puntos = new ArrayList<Punto>();
			}

			/**
			 * Draws each point as a radius-3 sphere in the piece colour. It can add a rotated
			 * label and a line down to y = largo/2.
			 */
			void dibujarPuntos() {
				int i = 0;
				float cX = 0.0f, cY = 0.0f, cZ = 0.0f;
				String rotulo = "";
				for (i = 0; i < numPuntos; i++) {
					Punto auxiliar = puntos.get(i);
					cX = auxiliar.getX();
					cY = auxiliar.getY();
					cZ = auxiliar.getZ();
					// rotulo is cleared after every point, so each label holds only its own code.
					rotulo += auxiliar.getRepresentacionMunsell();
					// The push/pop pairs keep each translate and rotation local to one point.
					pushMatrix();
					translate(cX, cY, cZ);
					stroke(this.valorRGB);
					fill(this.valorRGB);
					sphere(3);
					noFill();
					popMatrix();
					if (auxiliar.getMostrarRepresentacion()) {
						pushMatrix();
						// The label sits 10 units along x so it clears the sphere.
						translate(cX + 10, cY, cZ);
						rotateX(radians(anguloXletras));
						rotateY(radians(anguloYletras));
						rotateZ(radians(anguloZletras));
						fill(0.0f, 0.0f, 0.0f);
						text(rotulo, 0, 0, 0);
						noFill();
						popMatrix();
					}
					rotulo = "";
					if (auxiliar.getLineaCaida()) {
						stroke(0.0f, 0.0f, 0.0f);
						// The line starts 3 units below the centre, at the sphere's edge.
						line(cX, cY + 3, cZ, cX, largo / 2, cZ);
					}
				}
			}

			void anadirPunto(String pertenece, String representacion) {
				// The code must have at least five space-separated fields. Fields 0, 2 and 4 must
				// parse as floats (hue step, value, chroma) and field 1 is the hue family; other
				// fields are ignored. A malformed code throws before the point is added.
				String[] stValor = representacion.split(" ");
				float flTono = Float.parseFloat(stValor[0]),
						flValor = Float.parseFloat(stValor[2]), flCroma = Float.parseFloat(stValor[4]);
				float mapTono = 0, mapValor = 0, mapCroma = 0;
				String stTono = stValor[1];
				// Value 0..10 spans the whole width centred on 0; with ancho = 200, value 5 maps
				// to x = 0 and value 10 to x = 100.
				mapValor = map(flValor, 0, 10, -1 * (ancho / 2), ancho / 2);
				mapCroma = map(flCroma, 0, 10, -1 * (fondo / 2), fondo / 2);
				// Each hue family takes a 40-unit band of y starting at -largo/2, so the ten
				// families cover 400 units. Within a band a higher step moves towards the lower
				// edge; with "5 P ..." y is -largo/2 + 60. An unlisted family leaves y at 0.
				switch (stTono) {
				case "RP":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 40, -1 * (largo / 2));
					break;
				case "P":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 80, -1 * (largo / 2) + 40);
					break;
				case "PB":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 120, -1 * (largo / 2) + 80);
					break;
				case "B":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 160, -1 * (largo / 2) + 120);
					break;
				case "BG":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 200, -1 * (largo / 2) + 160);
					break;
				case "G":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 240, -1 * (largo / 2) + 200);
					break;
				case "GY":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 280, -1 * (largo / 2) + 240);
					break;
				case "Y":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 320, -1 * (largo / 2) + 280);
					break;
				case "YR":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 360, -1 * (largo / 2) + 320);
					break;
				case "R":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 400, -1 * (largo / 2) + 360);
					break;
				}
				// Value goes to x, hue to y and chroma to z. New points show their label and no
				// drop line.
				puntos.add(new Punto(pertenece, representacion, mapValor, mapTono, mapCroma, true, false));
				// numPuntos must stay equal to the list size, because dibujarPuntos loops over
				// numPuntos.
				this.numPuntos++;
				redraw();
			}

			void setNombrePieza(String nuevoNombre) {
				this.nombrePieza = nuevoNombre;
			}

			void setNuevoColor(int nuevoColor) {
				this.valorRGB = nuevoColor;
				redraw();
			}

			/**
			 * Recomputes the coordinates with the same mapping as anadirPunto, so an edited point
			 * lands where a newly added one would. The label and drop-line flags are left
			 * unchanged.
			 */
			void editarPunto(int indice, String nuevaPertenencia, String nuevaRepresentacion) {
				String[] stValor = nuevaRepresentacion.split(" ");
				float flTono = Float.parseFloat(stValor[0]),
						flValor = Float.parseFloat(stValor[2]), flCroma = Float.parseFloat(stValor[4]);
				float mapTono = 0, mapValor = 0, mapCroma = 0;
				String stTono = stValor[1];
				mapValor = map(flValor, 0, 10, -1 * (ancho / 2), ancho / 2);
				mapCroma = map(flCroma, 0, 10, -1 * (fondo / 2), fondo / 2);
				switch (stTono) {
				case "RP":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 40, -1 * (largo / 2));
					break;
				case "P":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 80, -1 * (largo / 2) + 40);
					break;
				case "PB":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 120, -1 * (largo / 2) + 80);
					break;
				case "B":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 160, -1 * (largo / 2) + 120);
					break;
				case "BG":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 200, -1 * (largo / 2) + 160);
					break;
				case "G":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 240, -1 * (largo / 2) + 200);
					break;
				case "GY":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 280, -1 * (largo / 2) + 240);
					break;
				case "Y":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 320, -1 * (largo / 2) + 280);
					break;
				case "YR":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 360, -1 * (largo / 2) + 320);
					break;
				case "R":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 400, -1 * (largo / 2) + 360);
					break;
				}
				puntos.get(indice).setPertenencia(nuevaPertenencia);
				puntos.get(indice).setRepresentacionMunsell(nuevaRepresentacion);
				puntos.get(indice).setX(mapValor);
				puntos.get(indice).setY(mapTono);
				puntos.get(indice).setZ(mapCroma);
				redraw();
			}

			/**
			 * Removing shifts later indices down by one; the counter is decremented to match.
			 */
			void eliminarPunto(int indice) {
				puntos.remove(indice);
				numPuntos--;
				redraw();
			}

			void crearPuntoArchivo(String pertenece, String repMunsell, float cX, float cY, float cZ, boolean rep,
					boolean linea) {
				puntos.add(new Punto(pertenece, repMunsell, cX, cY, cZ, rep, linea));
			}
		}

		/**
		 * One plotted colour sample. Its coordinates are already in scene units, not Munsell
		 * units.
		 */
		public class Punto {
			float coordX, coordY, coordZ;
			String pertenencia, representacionMunsell;
			boolean mostrarRepresentacion, lineaCaida;

			public Punto(String pertenence, String codigo, float cX, float cY, float cZ, boolean representacion,
					boolean caida) {
				this.pertenencia = pertenence;
				this.representacionMunsell = codigo;
				this.coordX = cX;
				this.coordY = cY;
				this.coordZ = cZ;
				this.mostrarRepresentacion = representacion;
				this.lineaCaida = caida;
			}

			String getPertenencia() {
				return pertenencia;
			}

			String getRepresentacionMunsell() {
				return representacionMunsell;
			}

			float getX() {
				return this.coordX;
			}

			float getY() {
				return this.coordY;
			}

			float getZ() {
				return this.coordZ;
			}

			boolean getMostrarRepresentacion() {
				return this.mostrarRepresentacion;
			}

			boolean getLineaCaida() {
				return this.lineaCaida;
			}

			void setPertenencia(String pertenence) {
				this.pertenencia = pertenence;
			}

			void setRepresentacionMunsell(String rep) {
				this.representacionMunsell = rep;
			}

			void setX(float x) {
				this.coordX = x;
			}

			void setY(float y) {
				this.coordY = y;
			}

			void setZ(float z) {
				this.coordZ = z;
			}

			void setMostrarRepresentacion(boolean mostrar) {
				this.mostrarRepresentacion = mostrar;
			}

			void setLineaCaida(boolean caida) {
				this.lineaCaida = caida;
			}
		}
	}
}
