package ElraDor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Main work window of the analysis application, with a nested drawing area that
 * renders the axes, the color scale and the pieces, and handles rotation, zoom and
 * connections between points.
 */
public class VentanaTrabajo extends JFrame {    
    int numPiezas;
    String titulo;
    String archivo;
    String contenido;
    boolean modificado;
    boolean guardado;
    ArrayList<JTable> jtTablasDatos; 
    ArrayList<TableModel> tmModelosTablas; 
    AreaTrabajo areaTrabajo;
    private JButton jButton_AnadirColor;
    private JButton jButton_AnadirPiezaTabla;
    private JButton jButton_ConectarPiezas;
    private JButton jButton_EditarColor;
    private JButton jButton_EditarPieza;
    private JButton jButton_EliminarColor;
    private JButton jButton_EliminarPieza;
    private JButton jButton_GuardarImagen;
    private JButton jButton_IncrementarZoom;
    private JButton jButton_ReducirZoom;
    private JButton jButton_RotarXNegativa;
    private JButton jButton_RotarXPositiva;
    private JButton jButton_RotarYNegativa;
    private JButton jButton_RotarYPositiva;
    private JButton jButton_TituloAnalisis;
    private JDesktopPane jDesktopPane1;
    private JInternalFrame jInternalFrame1;
    private JInternalFrame jInternalFrame2;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu6;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem_AbrirAnalisis;
    private JMenuItem jMenuItem_AcercaDe;
    private JMenuItem jMenuItem_GuardarAnalisis;
    private JMenuItem jMenuItem_GuardarAnalisisComo;
    private JMenuItem jMenuItem_GuardarImagen;
    private JMenuItem jMenuItem_NuevoAnalisis;
    private JMenuItem jMenuItem_Salir;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private JTextField jTextField_TituloAnalisis;
    
    /** Creates new form VentanaTrabajo */
    public VentanaTrabajo() {
        initComponents();
        // The icon is looked up next to this class's package on the classpath.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("DispersionCromatica_Icono.png")));        
        //Cargar la variables
        numPiezas = 0;
        titulo = "Sin título";
        archivo = "";
        contenido = "";
        modificado = false;
        guardado = true;
        jtTablasDatos = new ArrayList<JTable>();
        tmModelosTablas = new ArrayList<TableModel>();
        //Cargar el Panel de Trabajo
        areaTrabajo = new AreaTrabajo();
        jPanel1.add(areaTrabajo);
        areaTrabajo.init();
        areaTrabajo.setVisible(true);
        // The preferred size is taken from jPanel1 at this moment, so it reflects the panel's size
        // while the constructor is still running.
        areaTrabajo.setPreferredSize(new Dimension(jPanel1.getWidth(),jPanel1.getHeight()));
        //Configuar los componentes
        jTabbedPane2.setEnabledAt(0, true);
        jTabbedPane2.setEnabledAt(1, false);
        jTabbedPane2.setEnabledAt(2, false);
        jButton_AnadirPiezaTabla.setEnabled(true);
        jButton_EditarPieza.setEnabled(false);
        jButton_EliminarPieza.setEnabled(false);
        jButton_AnadirColor.setEnabled(false);
        jButton_EditarColor.setEnabled(false);
        jButton_EliminarColor.setEnabled(false);
        jButton_ConectarPiezas.setEnabled(false);
        this.setTitle("Análisis Semiotico de Dispersion Cromatica - versión 1.2: [Nuevo analisis]");
    }
    
    public class AreaTrabajo extends PApplet {
        //Variables Escenario 3D
        int centroX;
        int centroY;
        int centroZ;
        int ancho;
        int largo;
        int fondo;
        //Angulos de Rotacion del Volumen
        int anguloX;
        int anguloY;
        int anguloZ;
        //Angulos de las Etiquetas
        int anguloXletras;
        int anguloYletras;
        int anguloZletras;
        //Zoom
        double valorZoom;
        //Piezas del Análisis
        int numPiezas;
        ArrayList<Pieza> piezas;        
        //Fuente de las Etiquetas
        PFont fuente;    
        //Dibujar Conexiones
        boolean conexiones;
        String pertenencia;
        int colorPertenencia;        
        
        public void setup() {
            //Añadir un lienzo de 600x520 pixeles y que se pintará con tridimensionales.
            size(600, 520, "processing.core.PGraphics3D");
            //Definir  el color del fondo como blanco.
            background(255,255,255);
            //Definir el color del trazado primario
            stroke(0,0,0);
            //Sin relleno
            noFill();
            //Suavisado
            smooth();
            //Guardar la información del centro principal del cubo
            centroX = (width / 2)+25;
            centroY = (height / 2)-15;
            centroZ = -300;
            ancho = 400;
            largo = 400;
            fondo = 400;
            //Guardar los angulos de rotación iniciales de los ejes principales
            anguloX = 0;
            anguloY = -45;
            anguloZ = 0;
            anguloXletras = 0;
            anguloYletras = 45;
            anguloZletras = 0;
            //Contador para las piezas
            numPiezas = 0;
            //Por defecto el Zoom es 1.13
            valorZoom = 1.13;
            //Inicialmente, no se dibujarán conexiones
            conexiones = false;
            pertenencia = "";
            // -1 together with an empty pertenencia means no connection is selected. nuevoAnalisis
            // and limpiarConexiones restore this same pair.
            colorPertenencia = -1;
            //Inicilizar el ArrayList de piezas
            piezas = new ArrayList<Pieza>();
            //Fuente de las Etiquetas.
            textFont(createFont("ArialBlack.vlw",250.0f),10.0f);
            //Permitir cambiar el tamaño de la ventana
            VentanaTrabajo.this.setResizable(true);
            //No se volvera a dibujar hasta que se llame a redraw()
            noLoop();
        }
        
        public void draw() {
            //Establecer el color de fondo de lienzo
            background(255);
            //Definir el tamaño del área de dibujo
            setSize(width,height);
            //Dibujar el Área de Trabajo
            dibujarAreaDeTrabajo();
            //Dibujar las piezas
            dibujarPiezas();
            //Si están activas, se dibujan las conexiones.
            if(conexiones){
                // Matching points are gathered from all pieces, so connections link every point
                // whose pertenencia matches, not just points within one Pieza.
                int i=0, j=0, elementos=0;
                //Obtener todos los Puntos de la misma Pieza
                ArrayList<Punto> mismaPieza = new ArrayList<Punto>();
                ////Recorrer todas las Piezas
                for(i=0; i<numPiezas; i++){
                    // This uses the piece's numPuntos counter rather than the list size, so that
                    // counter must not be larger than puntos.size(), or get(j) throws.
                    elementos = piezas.get(i).numPuntos;
                    //Recorrer todos los puntos
                    for(j=0; j<elementos; j++){
                        // A point matches only when its getPertenencia() is equal to the selected
                        // string. After limpiarConexiones sets it to "", this loop only runs again
                        // once conexiones is set back to true.
                        if(piezas.get(i).puntos.get(j).getPertenencia().equals(pertenencia)){
                            mismaPieza.add(piezas.get(i).puntos.get(j));
                        }
                    }
                }
                //Dibuar todos los puntos de las misma Pieza
                for(i=0; i<mismaPieza.size(); i++){
                    // Every pair of matching points is joined once (j starts after i), so n points
                    // give n(n-1)/2 lines. For example, 5 points give 10 lines. The cost grows
                    // with the square of the count.
                    for(j=i+1; j<mismaPieza.size(); j++){
                        stroke(colorPertenencia);
                        line(mismaPieza.get(i).getX()+0,mismaPieza.get(i).getY()+0,mismaPieza.get(i).getZ()+0,mismaPieza.get(j).getX()+0,mismaPieza.get(j).getY()+0,mismaPieza.get(j).getZ()+0);
                    }
                }
            } //Dibujar Conexiones
        } //Dibujar Area de Trabajo y todas las piezas

        public void cambiarTamano() {
            redraw();
        }
        
        public void mouseDragged(){
            // Dragging moves the cube centre straight to the pointer, so the scene jumps to
            // wherever the mouse is rather than moving by the drag distance.
            centroX = mouseX;
            centroY = mouseY;
            redraw();
        } 
                     
        public void dibujarPiezas(){
            int i=0;
            // numPiezas must always equal piezas.size(). anadirPieza, crearPiezaArchivo,
            // eliminarPieza and nuevoAnalisis keep the two in step.
            for(i=0; i<numPiezas; i++){
                Pieza auxiliar = (Pieza)piezas.get(i);
                auxiliar.dibujarPuntos();
            }
        } //Método para dibujar todas las piezas como nubes de puntos

        void anadirPieza(String nombre, int color) {
            //Insertar en el ArrayList de Piezas un elemento.
            piezas.add(new Pieza(nombre,color));
            numPiezas++;
        }//Añadir Pieza

        void editarNombrePieza(int indice, String nuevoNombre) {
            piezas.get(indice).setNombrePieza(nuevoNombre);
        }//Editar Nombre de Pieza

        void eliminarPieza(int indice) {
            // An out-of-range index throws before numPiezas is decremented, so the counter and the
            // list stay consistent.
            piezas.remove(indice);
            numPiezas--;
            redraw();
        }//Eliminar Pieza

        void dibujar() {
            redraw();
        }//Volver a Dibujar: Se vuelve a dibujar el área de trabajo, las piezas y las conexiones.

        void nuevoAnalisis() {
            piezas.clear();
            numPiezas = 0;
            anguloX = 0;
            anguloY = -45;
            anguloZ = 0;
            anguloXletras = 0;
            anguloYletras = 45;
            anguloZletras = 0;
            conexiones = false;
            pertenencia = "";
            colorPertenencia = -1;
            valorZoom = 1.13;
            redraw();
        }//Limpiar las piezas

        void crearPiezaArchivo(String nombre, int color, int numPuntos) {
            piezas.add(new Pieza(nombre,color,numPuntos));
            numPiezas++;
        }//Crear Pieza analisis

        void rotarXPositiva() {
            anguloX++;
            // The label angle moves opposite to the volume angle. Each label applies its own
            // rotation after the volume rotation, so the text turns back against the volume's
            // turn.
            anguloXletras--;
            redraw();
        }//Rotar X Positiva

        void rotarXNegativa() {
            anguloX--;
            anguloXletras++;
            redraw();
        }//Rotar X Negativa

        void rotarYPositiva() {
            anguloY++;
            anguloYletras--;
            redraw();
        }//Rotar Y Positiva

        void rotarYNegativa() {
            anguloY--;
            anguloYletras++;
            redraw();
        }//Rotar Y Negativa

        void rotarZPositiva() {
            anguloZ++;
            anguloZletras--;
            redraw();
        }//Rotar Z Positiva

        void rotarZNegativa() {
            anguloZ--;
            anguloZletras++;
            redraw();
        }//Rotar Z Negativa

        void restablecerAngulosRotacion() {
            // This negates the angles rather than zeroing them. Calling it twice returns to the
            // angles you started from. The label angles are left as they are.
            anguloX = -1 * anguloX;
            anguloY = -1 * anguloY;
            anguloZ = -1 * anguloZ;
            redraw();
        }//Restablecer los Ángulos de Rotación

        void incrementarZoom() {
            valorZoom += 0.01;
            redraw();
        }//Incrementar Zoom

        void reducirZoom() {
            // There is no lower bound on the zoom. From the default 1.13, about 113 reductions
            // reach a scale of zero, and more reductions mirror the scene.
            valorZoom -= 0.01;
            redraw();
        }//Reducir Zoom	

        void restablecerZoom() {
            // This resets the zoom to 1.0, which is not the 1.13 used at start-up and by
            // nuevoAnalisis.
            valorZoom = 1.0;
            redraw();
        }//Restablecer el Zoom

        void dibujarAreaDeTrabajo() {
            int i=0;
            //Mover el origen 
            translate(centroX,centroY,centroZ);       
            //Efecto de ZooM        
            scale((float)valorZoom);
            //Rotación X
            rotateX(radians(anguloX));
            //Rotación Y
            rotateY(radians(anguloY));
            //Rotación Z
            rotateZ(radians(anguloZ));
            //Etiquetas de Value
            for(i=0;i<=10;i++){
                pushMatrix();
                fill(0.0f,0.0f,0.0f);
                // Value labels run from x = 200 (i = 0, "10v") to x = -200 (i = 10, "0v") in steps
                // of 40, just below the floor and in front of the cube.
                translate((ancho/2)-(40*i),(largo/2)+10,(fondo/2)+20);
                //Rotación de las etiquetas 
                rotateX(radians(anguloXletras));
                rotateY(radians(anguloYletras));
                rotateZ(radians(anguloZletras));
                text((10-i)+"v",0.0f,0.0f,0.0f);
                noFill();
                popMatrix();        
                //Creación de lineas de métrica
                stroke(211.0f,211.0f,211.0f);
                line((ancho/2)-(40*i),largo/2,-1*(fondo/2),(ancho/2)-(40*i),largo/2,fondo/2);        
            }
            //Para colocar la primera y ultima linea, diferente color
            stroke(0.0f,0.0f,0.0f);
            for(i=0;i<1;i++){
                line((ancho/2)-(40*i),largo/2,-1*(fondo/2),(ancho/2)-(40*i),largo/2,fondo/2);
                // The loop body runs only once. Setting i to 10 here makes the loop end after the
                // first pass, so this draws just the two black edge lines, at x = 200 (i = 0) and
                // x = 200 - 400 = -200 (i = 10).
                i=10;
                line((ancho/2)-(40*i),largo/2,-1*(fondo/2),(ancho/2)-(40*i),largo/2,fondo/2);
            }
             //Etiquetas de Chroma
            for(i=0;i<10;i++){
                pushMatrix();
                fill(0.0f,0.0f,0.0f);
                // Chroma labels step from z = -200 (0c) toward the front in steps of 40, placed 15
                // units past the right edge.
                translate((ancho/2)+15,(largo/2)+10,-1*((fondo/2)-(i*40)));
                //Rotación de las etiquetas 
                rotateX(radians(anguloXletras));
                rotateY(radians(anguloYletras));
                rotateZ(radians(anguloZletras));
                text(i+"c",0.0f,0.0f,0.0f);
                noFill();
                popMatrix();        
                //Creación de lineas de métrica Chroma
                stroke(211.0f,211.0f,211.0f);
                line(-1*(ancho/2),largo/2,-1*((fondo/2)-(i*40)),ancho/2,largo/2,-1*((fondo/2)-(i*40)));
            }
            //Para colocar la primera y ultima linea, diferente color
            stroke(0.0f,0.0f,0.0f);
            i=0;
            line(-1*(ancho/2),largo/2,-1*((fondo/2)-(i*40)),ancho/2,largo/2,-1*((fondo/2)-(i*40)));
            i=10;
            line(-1*(ancho/2),largo/2,-1*((fondo/2)-(i*40)),ancho/2,largo/2,-1*((fondo/2)-(i*40)));
            //Etiqueta final de Chroma
            pushMatrix();
            fill(0.0f,0.0f,0.0f);
            // i is still 10 from the line above, so this label sits at z = -(200 - 400) = 200 and
            // reads "10c". The chroma loop only labels 0c to 9c.
            translate((ancho/2)+15,(largo/2)+10,-1*((fondo/2)-(i*40)));
            //Rotación de las etiquetas 
            rotateX(radians(anguloXletras));
            rotateY(radians(anguloYletras));
            rotateZ(radians(anguloZletras));
            text(i+"c",0.0f,0.0f,0.0f);
            noFill();
            popMatrix();
            //Creación de lineas de métrica Value
            for(i=0;i<10;i++){
                stroke(211.0f,211.0f,211.0f);
                line((ancho/2)-(i*40),-1*(largo/2),-1*(fondo/2),(ancho/2)-(i*40),largo/2,-1*(fondo/2));
            }
            //Delimitación de las caras del cubo Hue-Value
            for(i=1;i<41;i++){
                stroke(211.0f,211.0f,211.0f);
                line(-1*(ancho/2),(largo/2)-(i*10),-1*(fondo/2),ancho/2,(largo/2)-(i*10),-1*(fondo/2));
            }
            //Delimitación de las caras del cubo Hue-Chroma
            for(i=1;i<10;i++){
                stroke(211.0f,211.0f,211.0f);    
                line(-1*(ancho/2),-1*(largo/2),(fondo/2)-(i*40),-1*(ancho/2),(largo/2),(fondo/2)-(i*40));
            }
            //Para colocar la primera y ultima linea, diferente color
            stroke(0.0f,0.0f,0.0f);
            // This runs only once, like the value edges above. i = 0 draws the front edge at z =
            // 200, and the forced i = 10 draws the back edge at z = -200.
            for(i=0;i<1;i++){
                line(-1*(ancho/2),-1*(largo/2),(fondo/2)-(i*40),-1*(ancho/2),(largo/2),(fondo/2)-(i*40));
            
                i=10;
                line(-1*(ancho/2),-1*(largo/2),(fondo/2)-(i*40),-1*(ancho/2),(largo/2),(fondo/2)-(i*40));
            }
            //Etiquetas de Hue y su espaciado en las caras del cubo
            String escala[]={" R","YR"," Y","GY"," G","BG"," B","PB"," P","RP"};
            int j=0;
            for(i=0;i<40;i++){
                fill(0.0f,0.0f,0.0f);
                textSize(10.0f);
                //Las medidas van de 4 en 4
                if(i%4==0){
                    pushMatrix();
                    // The label for step i sits at y = 200 - 10i + 5, slightly below its grid
                    // line. For example, i = 4 gives y = 165.
                    translate(-1*(ancho/2)-30,(largo/2)-(i*10)+5,(fondo/2)+40);
                    //Rotación de las rodajas de hue-value 
                    rotateX(radians(anguloXletras));
                    rotateY(radians(anguloYletras));
                    rotateZ(radians(anguloZletras));
                    text("0.0 "+escala[j],0.0f,0.0f,0.0f);
                    popMatrix();        
                }
                else
                    if(i%4==1){
                        pushMatrix();
                        translate(-1*(ancho/2)-30,(largo/2)-(i*10)+5,(fondo/2)+40);
                        //Rotación de las rodajas de hue-value 
                        rotateX(radians(anguloXletras));
                        rotateY(radians(anguloYletras));
                        rotateZ(radians(anguloZletras));
                        text("2.5 ",0.0f,0.0f,0.0f);
                        popMatrix();        
                    }
                    else
                        if(i%4==2){
                            pushMatrix();
                            translate(-1*(ancho/2)-30,(largo/2)-(i*10)+5,(fondo/2)+40);
                            //Rotación de las rodajas de hue-value 
                            rotateX(radians(anguloXletras));
                            rotateY(radians(anguloYletras));
                            rotateZ(radians(anguloZletras));
                            text("5.0 "+escala[j],0.0f,0.0f,0.0f);
                            popMatrix();
                            //Etiquetas mas grandes                           
                            pushMatrix();
                            translate(-1*(ancho/2)-50,(largo/2)-(i*10),(fondo/2)+70);
                            //Rotación de las rodajas de hue-value 
                            rotateX(radians(anguloXletras));
                            rotateY(radians(anguloYletras));
                            rotateZ(radians(anguloZletras));
                            textSize(15.0f);
                            text(escala[j],0.0f,0.0f,0.0f);
                            popMatrix();        
                        }
                        else
                            if(i%4==3){
                                pushMatrix();
                                translate(-1*(ancho/2)-30,(largo/2)-(i*10)+5,(fondo/2)+40);
                                //Rotación de las rodajas de hue-value 
                                rotateX(radians(anguloXletras));
                                rotateY(radians(anguloYletras));
                                rotateZ(radians(anguloZletras));
                                text("7.5 ",0.0f,0.0f,0.0f);
                                popMatrix();        
                                // The hue index j moves forward once every four sub-steps. After i
                                // = 39 it would reach 10, so it is held at 9. That keeps escala[j]
                                // in range for the final "10.0" label below, which therefore reads
                                // "10.0 RP".
                                j++;
                                if(j==10){                                
                                    j=9;        
                                }
                            }
                // Se define la línea con color gris
                noFill();
                stroke(211.0f,211.0f,211.0f);
                line(-1*(ancho/2),(largo/2)-(i*10),-1*(fondo/2),-1*(ancho/2),(largo/2)-(i*10),fondo/2);                        
            }
            //Para colocar la ultima linea de Hue-Value y etiqueta
            i=40;
            noFill();
            stroke(211.0f,211.0f,211.0f);
            line(-1*(ancho/2),(largo/2)-(i*10),-1*(fondo/2),-1*(ancho/2),(largo/2)-(i*10),fondo/2);                        
            pushMatrix();
            fill(0);
            textSize(10.0f);
            // This is shifted 5 units further left than the other hue labels, so the longer "10.0"
            // text has room. y = 200 - 400 + 5 = -195, the top row.
            translate(-1*(ancho/2)-35,(largo/2)-400+5,(fondo/2)+40);
            //Rotación de las rodajas de hue-value 
            rotateX(radians(anguloXletras));
            rotateY(radians(anguloYletras));
            rotateZ(radians(anguloZletras));
            text("10.0 "+escala[j],-1,0.0f,0.0f);
            noFill();
            popMatrix();        
            //Para colocar la primera linea, diferente color.
            i=0;
            stroke(0.0f,0.0f,0.0f);
            line(-1*(ancho/2),(largo/2)-(i*10),-1*(fondo/2),-1*(ancho/2),(largo/2)-(i*10),fondo/2);
        }//Dibujar Área de Trabajo: Caja, Ejes, Etiquetas, .... 
        
        void dibujarConexiones(String pertenece, int col){
            // This stores the selection and turns connections on. The lines themselves are drawn
            // in draw(), after the pieces.
            pertenencia = pertenece;
            colorPertenencia = col;
            conexiones = true;
            redraw();
        } //Dibujar Conexiones entre los Puntos de la misma Pieza.

        void limpiarConexiones(){
            conexiones = false;
            pertenencia = "";
            colorPertenencia = -1;
            redraw();
        }//Método para limpiar las Conexiones.
        
        public void guardarImagen(String nombreArchivo){
            // Processing picks the image format from the file name's extension.
            save(nombreArchivo);
        } //Guardar una Imagen del Lienzo
    }
}
