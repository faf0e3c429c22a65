package ElraDor;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;

public class VentanaTrabajo extends JFrame {

    /**
     * Variables propias de la clase
     */
    //variables referidas a la pieza
    int numPiezas; //Número de piezas del diagrama de dispersión cromática.
    String titulo; //Título del diagrama de dispersión cromática.
    String archivo; //(.dgdsp) sobre el que estamos trabajando en cada momento.
    String contenido; //Contenido en texto del archivo (.dgdsp).
    boolean modificado; //Indica si se ha modificado el contenido o no
    boolean guardado; //Indica si se ha guardado el trabajo.
    AreaTrabajo areaTrabajo; //Área de trabajo de los diagramas de dispersión cromática

    private void guardarAnalisis() {

        /**
         * Si el archivo (.dgdsp) sobre el que se está trabajando está vacío
         * (equal a "") entonces ejecutamos el menú de guardado como... de toda
         * la vida.
         */
        if (archivo.equals("")) {
            //JFileChooser guardar
            JFileChooser fileChooser = new JFileChooser() {
                //Con esto sobrecargamos el método approveSelection para customizarlo
                @Override
                public void approveSelection() {
                    File f = getSelectedFile();
                    if (f.getAbsolutePath().matches("^(?=\\s*\\S).*$")) {
                        if (f.exists() && getDialogType() == JFileChooser.SAVE_DIALOG) {
                            //Llamamos al showConfirmDialog para que no pase de largo
                            //y acabe de cerrarse el JFileChooser. Devolverá el número del botón pulsado.
                            int resultado = JOptionPane.showConfirmDialog(
                                    this,
                                    "Ya existe un archivo con ese nombre, ¿deseas modificarlo?", "Ya existe el archivo",
                                    JOptionPane.YES_NO_CANCEL_OPTION);
                            //Comprobamos cuál de ellos se ha pulsado
                            switch (resultado) {
                                case JOptionPane.YES_OPTION:
                                    //Se acepta sobrescribir el archivo
                                    super.approveSelection();
                                    return;
                                case JOptionPane.NO_OPTION:
                                    return;
                                case JOptionPane.CANCEL_OPTION:
                                    cancelSelection();
                                    return;
                                case JOptionPane.CLOSED_OPTION:
                                    return;
                                default:
                                    break;
                            }
                        } else {
                            super.approveSelection();
                        }
                    }
                }
            };
            FileFilter filtro = new FiltroDiagramaDispersion("Análisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");
            fileChooser.setAcceptAllFileFilterUsed(false);
            fileChooser.setFileFilter(filtro);
            fileChooser.setDialogTitle("Guardar como...");
            //Ahora guardamos el archivo si se cierra el JFileChooser otorgando el acceso
            if (fileChooser.showSaveDialog(VentanaTrabajo.this) == JFileChooser.APPROVE_OPTION) {
                try {
                    File file = fileChooser.getSelectedFile();
                    String direccionArchivo = file.getAbsolutePath();
                    //Si no tiene la extensión (.dgdsp), se la ponemos.
                    String extension = ".dgdsp";
                    if (!direccionArchivo.endsWith(extension)) {
                        direccionArchivo += extension;
                        file = new File(direccionArchivo);
                    }
                    FileOutputStream escritor = new FileOutputStream(file);
                    contenido = "";
                    //Escribimos el título
                    contenido += titulo;
                    contenido += "\n";
                    //Escribimos el número de piezas
                    contenido += numPiezas;
                    contenido += "\n";
                    int i, j;
                    for (i = 0; i < numPiezas; i++) {
                        //Escribimos el nombre de la pieza
                        contenido += areaTrabajo.piezas.get(i).nombrePieza;
                        contenido += "\n";
                        //Escribimos la representación en RGB de la pieza.
                        contenido += areaTrabajo.piezas.get(i).valorRGB;
                        contenido += "\n";
                        //Escribimos el número de puntos de la pieza.
                        int puntos = areaTrabajo.piezas.get(i).numPuntos;
                        contenido += puntos;
                        contenido += "\n";
                        for (j = 0; j < puntos; j++) {
                            //Escribimos el valor de la pertenencia del punto.
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getPertenencia();
                            contenido += "\n";
                            //Escribimos la representación en notación Munsell.
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getRepresentacionMunsell();
                            contenido += "\n";
                            //Coordenada X.
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getX();
                            contenido += "\n";
                            //Coordenada Y
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getY();
                            contenido += "\n";
                            //Coordenada Z
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getZ();
                            contenido += "\n";
                            //Si se muestra o no la representación gráfica del punto
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getMostrarRepresentacion();
                            contenido += "\n";
                            //Si se muestra o no la línea de caída del punto.
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getLineaCaida();
                            contenido += "\n";
                        }
                    }
                    //Encriptamos el contenido a guardar:
                    String encriptado = encriptarContenido(contenido);
                    escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                    escritor.close();
                    Object[] confirmacion = {"Aceptar"};
                    JOptionPane.showOptionDialog(VentanaTrabajo.this,
                            "<html><font size=2>¡Archivo correctamente guardado!", "Archivo guardado",
                            JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                    //Ya no hay modificaciones
                    modificado = false;
                    guardado = true;
                    archivo = direccionArchivo;
                    setTitle("Analisis Semioticó de Dispersion Cromatica - versión 1.2: [" + archivo + "]");

                } catch (Exception e) {
                }
            } else {
                //Hay modificaciones
                modificado = true;
                //No se ha guardado todavía
                guardado = false;
                //Añadimos el asterisco
                if (!archivo.equals("")) {
                    setTitle("Analisis Semiotico de Dispersion Cromática - versión 1.2: [" + archivo + "]*");
                } else if (archivo.equals("")) {
                    setTitle("Análisis Semiotico de Dispersion C¨romatica - versión 1.2: [Nuevo análisis]*");
                }
            }
        } else {
            /**
             * Si el archivo (.dgdsp) sobre el que se está trabajando NO está
             * vacío, entonces guardamos el trabajo en el mismo archivo.
             */
            if (!archivo.equals("")) {
                try {
                    File file = new File(archivo);
                    FileOutputStream escritor = new FileOutputStream(file);
                    contenido = "";
                    //Escribimos el título
                    contenido += titulo;
                    contenido += "\n";
                    //Escribimos el número de piezas
                    contenido += numPiezas;
                    contenido += "\n";
                    int i, j;
                    for (i = 0; i < numPiezas; i++) {
                        //Escribimos el nombre de la pieza
                        contenido += areaTrabajo.piezas.get(i).nombrePieza;
                        contenido += "\n";
                        //Escribimos la representación en RGB de la pieza.
                        contenido += areaTrabajo.piezas.get(i).valorRGB;
                        contenido += "\n";
                        //Escribimos el número de puntos de la pieza.
                        int puntos = areaTrabajo.piezas.get(i).numPuntos;
                        contenido += puntos;
                        contenido += "\n";
                        for (j = 0; j < puntos; j++) {
                            //Escribimos el valor de la pertenencia del punto.
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getPertenencia();
                            contenido += "\n";
                            //Escribimos la representación en notación Munsell.
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getRepresentacionMunsell();
                            contenido += "\n";
                            //Coordenada X.
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getX();
                            contenido += "\n";
                            //Coordenada Y
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getY();
                            contenido += "\n";
                            //Coordenada Z
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getZ();
                            contenido += "\n";
                            //Si se muestra o no la representación gráfica del punto
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getMostrarRepresentacion();
                            contenido += "\n";
                            //Si se muestra o no la línea de caída del punto.
                            contenido += areaTrabajo.piezas.get(i).puntos.get(j).getLineaCaida();
                            contenido += "\n";
                        }
                    }
                    //Encriptamos el contenido a guardar:
                    String encriptado = encriptarContenido(contenido);
                    escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                    escritor.close();
                    Object[] confirmacion = {"Aceptar"};
                    JOptionPane.showOptionDialog(VentanaTrabajo.this,
                            "<html><font size=2>¡Archivo correctamente guardado!", "Archivo guardado",
                            JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                    //Ya no hay modificaciones
                    modificado = false;
                    guardado = true;
                    setTitle("Análisis Semiótico de Dispersión Cromaticá - versión 1.2: [" + archivo + "]");

                } catch (Exception e) {
                }
            }
        }
    }

    void guardarComoAnalisis() {
        //JFileChooser guardar como
        JFileChooser fileChooser = new JFileChooser() {
            //Con esto sobrecargamos el método approveSelection para customizarlo
            @Override
            public void approveSelection() {
                File f = getSelectedFile();
                if (f.getAbsolutePath().matches("^(?=\\s*\\S).*$")) {
                    if (f.exists() && getDialogType() == JFileChooser.SAVE_DIALOG) {
                        //Llamamos al showConfirmDialog para que no pase de largo a que
                        //acabe de cerrarse el JFileChooser. Devolverá el número del botón pulsado.
                        int resultado = JOptionPane.showConfirmDialog(
                                this,
                                "Ya existe un archivo con ese nombre, ¿deseas modificarlo?", "Ya existe el archivo",
                                JOptionPane.YES_NO_CANCEL_OPTION);
                        //Comprobamos cuál de ellos se ha pulsado
                        switch (resultado) {
                            case JOptionPane.YES_OPTION:
                                //Se acepta sobrescribir el archivo
                                super.approveSelection();
                                return;
                            case JOptionPane.NO_OPTION:
                                return;
                            case JOptionPane.CANCEL_OPTION:
                                cancelSelection();
                                return;
                            case JOptionPane.CLOSED_OPTION:
                                return;
                            default:
                                break;
                        }
                    } else {
                        super.approveSelection();
                    }
                }
            }
        };
        FileFilter filtro = new FiltroDiagramaDispersion("Análisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileFilter(filtro);
        fileChooser.setDialogTitle("Guardar como...");
        if (!archivo.equals("")) {
            //Añadimos el nombre del archivo actual
            fileChooser.setSelectedFile(new File(archivo));
        }
        //Ahora guardamos el archivo si se cierra el JFileChooser otorgando el acceso
        if (fileChooser.showSaveDialog(VentanaTrabajo.this) == JFileChooser.APPROVE_OPTION) {
            try {
                File file = fileChooser.getSelectedFile();
                String direccionArchivo = file.getAbsolutePath();
                //Si no tiene la extensión (.dgdsp), se la ponemos.
                String extension = ".dgdsp";
                if (!direccionArchivo.endsWith(extension)) {
                    direccionArchivo += extension;
                    file = new File(direccionArchivo);
                }
                FileOutputStream escritor = new FileOutputStream(file);
                contenido = "";
                //Escribimos el título
                contenido += titulo;
                contenido += "\n";
                //Escribimos el número de piezas
                contenido += numPiezas;
                contenido += "\n";
                int i, j;
                for (i = 0; i < numPiezas; i++) {
                    //Escribimos el nombre de la pieza
                    contenido += areaTrabajo.piezas.get(i).nombrePieza;
                    contenido += "\n";
                    //Escribimos la representación en RGB de la pieza.
                    contenido += areaTrabajo.piezas.get(i).valorRGB;
                    contenido += "\n";
                    //Escribimos el número de puntos de la pieza.
                    int puntos = areaTrabajo.piezas.get(i).numPuntos;
                    contenido += puntos;
                    contenido += "\n";
                    for (j = 0; j < puntos; j++) {
                        //Escribimos el valor de la pertenencia del punto.
                        contenido += areaTrabajo.piezas.get(i).puntos.get(j).getPertenencia();
                        contenido += "\n";
                        //Escribimos la representación en notación Munsell.
                        contenido += areaTrabajo.piezas.get(i).puntos.get(j).getRepresentacionMunsell();
                        contenido += "\n";
                        //Coordenada X.
                        contenido += areaTrabajo.piezas.get(i).puntos.get(j).getX();
                        contenido += "\n";
                        //Coordenada Y
                        contenido += areaTrabajo.piezas.get(i).puntos.get(j).getY();
                        contenido += "\n";
                        //Coordenada Z
                        contenido += areaTrabajo.piezas.get(i).puntos.get(j).getZ();
                        contenido += "\n";
                        //Si se muestra o no la representación gráfica del punto
                        contenido += areaTrabajo.piezas.get(i).puntos.get(j).getMostrarRepresentacion();
                        contenido += "\n";
                        //Si se muestra o no la línea de caída del punto.
                        contenido += areaTrabajo.piezas.get(i).puntos.get(j).getLineaCaida();
                        contenido += "\n";
                    }
                }
                //Encriptamos el contenido a guardar:
                String encriptado = encriptarContenido(contenido);
                escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                escritor.close();
                Object[] confirmacion = {"Aceptar"};
                JOptionPane.showOptionDialog(VentanaTrabajo.this,
                        "<html><font size=2>¡Archivo correctamente guardado!", "Archivo guardado",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);

                //Ahora el archivo actual será el nuevo guardado con el "Guardar como..."
                archivo = direccionArchivo;
                //Ya no hay modificaciones
                modificado = false;
                guardado = true;
                setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: [" + archivo + "]");
            } catch (Exception e) {
            }
        } else {
            //Hay modificaciones
            modificado = true;
            //No se ha guardado todavía
            guardado = false;
            //Añadimos el asterisco
            if (!archivo.equals("")) {
                setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: [" + archivo + "]*");
            } else if (archivo.equals("")) {
                setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: [Nuevo análisis]*");
            }
        }

    }

    //Método de encriptación del contenido
    public String encriptarContenido(String cont) {
        String encriptado = "";
        String contrasena = "CLAVE_DES_PLACEHOLDER";
        String cadena = cont;
        try {
            DESKeySpec dks = new DESKeySpec(contrasena.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey desKey = skf.generateSecret(dks);
            //Codificamos la cadena
            Cipher ecipher = Cipher.getInstance("DES");
            ecipher.init(Cipher.ENCRYPT_MODE, desKey);
            byte[] cadenaEncriptar = cadena.getBytes(Charset.forName("ISO-8859-1"));
            byte[] cadenaEncriptada = ecipher.doFinal(cadenaEncriptar);
            //Pasamos la cadena codificada a texto
            encriptado = new String(cadenaEncriptada, "ISO-8859-1");
        } catch (Exception ex) {
        }
        return encriptado;
    }

    //Método de desencriptación del contenido
    public String desencriptarContenido(String cont) {
        String desencriptado = "";
        String contrasena = "CLAVE_DES_PLACEHOLDER";
        String cadena = cont;
        try {
            DESKeySpec dks = new DESKeySpec(contrasena.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey desKey = skf.generateSecret(dks);
            //Descodificamos la cadena
            Cipher dcipher = Cipher.getInstance("DES");
            dcipher.init(Cipher.DECRYPT_MODE, desKey);
            byte[] cadenaADesencriptar = cadena.getBytes(Charset.forName("ISO-8859-1"));
            byte[] cadenaDesencriptada = dcipher.doFinal(cadenaADesencriptar);
            //Pasamos la cadena descodificada a texto
            desencriptado = new String(cadenaDesencriptada, "ISO-8859-1");
        } catch (Exception ex) {
        }
        return desencriptado;
    }

    class FiltroDiagramaDispersion extends FileFilter {

        String descripcion;
        String extension;

        public FiltroDiagramaDispersion(String des, String ext) {
            descripcion = des;
            extension = ext;
        }

        @Override
        public String getDescription() {
            return descripcion;
        }

        @Override
        public boolean accept(File archivo) {
            //Filtro para añadir subdirectorios a la vista.
            if (archivo.isDirectory()) {
                return true;
            }
            String direccion = archivo.getAbsolutePath().toLowerCase();
            if (direccion.endsWith(extension)
                    && (direccion.charAt(direccion.length()
                    - extension.length() - 1)) == '.') {

                return true;
            }
            return false;
        }
    }

    private void guardarImagen() {
        //CREO EL COMPONENTE
        JFileChooser fileChooser = new JFileChooser() {
            //Con esto sobrecargamos el método approveSelection para customizarlo
            @Override
            public void approveSelection() {
                File f = getSelectedFile();
                if (f.getAbsolutePath().matches("^(?=\\s*\\S).*$")) {
                    if (f.exists() && getDialogType() == JFileChooser.SAVE_DIALOG) {
                        //Llamamos al showConfirmDialog para que no pase de largo
                        //y acabe de cerrarse el JFileChooser. Devolverá el número del botón pulsado.
                        int resultado = JOptionPane.showConfirmDialog(
                                this,
                                "Ya existe un archivo con ese nombre, ¿desea modificarlo?", "Ya existe el archivo",
                                JOptionPane.YES_NO_CANCEL_OPTION);
                        //Comprobamos cuál de ellos se ha pulsado
                        switch (resultado) {
                            case JOptionPane.YES_OPTION:
                                //Se acepta sobrescribir el archivo
                                super.approveSelection();
                                return;
                            case JOptionPane.NO_OPTION:
                                return;
                            case JOptionPane.CANCEL_OPTION:
                                cancelSelection();
                                return;
                            case JOptionPane.CLOSED_OPTION:
                                return;
                            default:
                                break;
                        }
                    } else {
                        super.approveSelection();
                    }
                }
            }
        };
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(new FiltroImagenesJPEG());
        fileChooser.setDialogTitle("Guardar imagen como...");
        //Ahora guardamos el archivo si se cierra el JFileChooser otorgando el acceso

        if (fileChooser.showSaveDialog(VentanaTrabajo.this) == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            String NombreArchivo = file.getAbsolutePath();
            //Si no tiene la extensión (.jpg), se la ponemos.
            String extension = ".jpg";
            if (!NombreArchivo.endsWith(extension)) {
                NombreArchivo += extension;
            }
            areaTrabajo.guardarImagen(NombreArchivo);
            Object[] opciones = {"Aceptar"};
            JOptionPane.showOptionDialog(VentanaTrabajo.this,
                    "<html><font size=2>¡La imagen fue guardada exitosamente!", "Imagen guardada",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, opciones, opciones[0]);
        }

    }

    private class FiltroImagenesJPEG extends FileFilter {

        @Override
        public boolean accept(File f) {
            return f.isDirectory() || f.getName().toLowerCase().endsWith(".jpg") || f.getName().toLowerCase().endsWith("jpeg");
        }

        @Override
        public String getDescription() {
            return "Archivos de imagen (.jpg, .jpeg)";
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        //Se utiliza la apariencia visual del sistema
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code ">
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(VentanaTrabajo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(VentanaTrabajo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(VentanaTrabajo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(VentanaTrabajo.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new VentanaTrabajo().setVisible(true);
            }
        });
    }
}
