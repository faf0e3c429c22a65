package ElraDor;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

/**
 * Main window of the chromatic-dispersion analysis. It keeps the analysis title, the file name,
 * the piece count and the saved or modified flags, and it drives saving, starting a new analysis,
 * closing, and connecting pieces on the AreaTrabajo.
 */
public class VentanaTrabajo extends javax.swing.JFrame {
    //Variables de la ventana//
    int numPiezas;
    /**
     * The analysis title written as the first line of the saved file. It changes only through the
     * title dialog.
     */
    String titulo;
    /**
     * The file name shown in the window title. After a new analysis it holds "Sin título", and the
     * save dialog uses it to preselect a file.
     */
    String archivo;
    /**
     * Holds the plain text built during a save, before it is passed to encriptarContenido. It is
     * emptied again on reset.
     */
    String contenido;
    /**
     * Set to true together with guardado = false whenever the title is edited.
     */
    boolean modificado;
    /**
     * Decides whether starting a new analysis or closing first asks to save. When it is true the
     * program continues without asking.
     */
    boolean guardado;
    
    //Tablas de datos y sus modelos//
    ArrayList<JTable> jtTablasDatos;
    /**
     * Kept alongside jtTablasDatos. Both lists are always cleared together on reset.
     */
    ArrayList<TableModel> tmModelosTablas;
    
    //Area de trabajo//
    AreaTrabajo areaTrabajo;
    
      //Clases para el uso de los filtros para seleccionar archivos que se guardan en la ventana//
    class FiltroDiagramaDispersion extends FileFilter {
        String descripcion;
        String extension;
        
        /**
         * The extension is passed without its dot, for example "dgdsp", because accept checks the
         * dot separately.
         */
        public FiltroDiagramaDispersion(String des, String ext) {
            this.descripcion = des;
            this.extension = ext;
        }
        
        @Override
        public String getDescription() {
            return this.descripcion;
        }
        
        @Override
        public boolean accept(File archivo) {
            // Folders are always accepted so the user can move through the directory tree.
            if (archivo.isDirectory()) {
                return true;
            }
            // The path is lowercased, so "ANALISIS.DGDSP" also matches the extension "dgdsp".
            String direccion = archivo.getAbsolutePath().toLowerCase();
            // Requires a dot right before the extension. "a.dgdsp" passes, but "adgdsp" fails
            // because the character before "dgdsp" is 'a'.
            if ((direccion.endsWith(this.extension)) && (direccion.charAt(direccion.length() - this.extension.length() - 1) == '.')) {
                return true;
            }
            return false;
        }
    }
    
    //Método para mostrar al usuario los datos del programa//
    private void jMenuItem_AcercaDeActionPerformed(java.awt.event.ActionEvent evt) {
        //Se crea el cuadro de diálogo donde se muestran las opciones//
        Object [] confirmacion = { "Aceptar" };
        // Shows one "Aceptar" button. The returned choice is not used.
        JOptionPane.showOptionDialog(this, 
            "<html><font size=5><b>Semiótica Algebraica</b></font><font size=3><br /></font>"
            + "<font size = 4><b>Modelos Diagramáticos de Análisis Semiótico</b></font><font size=3><br /><br /></font>"
            + "<font size = 4><b>Programa Computacional<br />de Análisis Semiótico de Dispersión Cromática</b></font><font size=3><br /></font>"
            + "<font size=3><br /></font><font size=3>versión 1.2</font><font size=3><br/><br /></font>"
            + "<font size=4><b>Autores:</b><br />Laura Medina</font><font size=4><br /></font>"
            + "<font size=4>Tomas Herrera</font><font size=3><br /></font><font size=3><br/></font>"
            + "<font size=3>México, 2014.</font><font size=3><br/></font>", 
            "Acerca de Análisis Semiótico de Dispersión Cromática", 
            JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
    }
    
    //Método para guardar el trabajo//
    private void jMenuItem_GuardarAnalisisActionPerformed(java.awt.event.ActionEvent evt) {
        // The menu handlers only delegate, so the same logic serves menus, buttons and window
        // events.
        guardarAnalisis();
    }
    
    //Método para guardar el trabajo como//
    private void jMenuItem_GuardarAnalisisComoActionPerformed(java.awt.event.ActionEvent evt) {
        guardarComoAnalisis();
    }
    
    //Método para abrir el trabajo de un archivo//
    private void jMenuItem_AbrirAnalisisActionPerformed(java.awt.event.ActionEvent evt) {
        abrirAnalisis();
    }
    
    //Método para abrir un nuevo trabajo//
    private void jMenuItem_NuevoAnalisisActionPerformed(java.awt.event.ActionEvent evt) {
        nuevoAnalisis();    
    }
    
    //Metodo para limpiar espacio de trabajo//
    void nuevoAnalisis() { 
        //Se pregunta si desea guardar el trabajo actual antes de hacer un nuevo trabajo//
        if (!guardado) { //Trabajo sin guardarse//
            //Creacion del cuadro de dialogo//
            Object [] opcionesGuardado = { "Sí", "No", "Cancelar" };
            // showOptionDialog returns the index of the button pressed: 0 for "Sí" (YES_OPTION), 1
            // for "No" (NO_OPTION), 2 for "Cancelar", or -1 if the dialog is closed. For 2 and -1
            // neither branch below runs, so the current work is kept.
            int guardarAnalisis = JOptionPane.showOptionDialog(this, 
                    "¿Deseas guardar tu análisis antes de iniciar un nuevo análisis?", "¿Guardar archivo?", 
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, 
                    null, opcionesGuardado, opcionesGuardado[0]);
            
            //Tras la respuesta del usuario al guardar el análisis del diagrama de dispersión se aplican cambios//
            if (guardarAnalisis==JOptionPane.YES_OPTION) { //El usuario eligió guardar el archivo//
                //Uso de elemento JFileChooser para elegir la ubicación donde se guardará el archivo actual//
                JFileChooser fileChooser = new JFileChooser() {
                    // Checks the chosen file before the chooser closes. Returning without calling
                    // super.approveSelection keeps the dialog open.
                    @Override
                    public void approveSelection(){
                        File f = getSelectedFile();
                        // Passes only when the path has at least one non-whitespace character.
                        // Otherwise approval is ignored and the dialog stays open.
                        if(f.getAbsolutePath().matches("^(?=\\s*\\S).*$")){     
                            // Asks before overwriting, and only in a save dialog.
                            if(f.exists() && getDialogType() == SAVE_DIALOG){
                                int resultado = JOptionPane.showConfirmDialog(this,"Ya existe un archivo con ese nombre, ¿deseas modificarlo?","Ya existe el archivo",JOptionPane.YES_NO_CANCEL_OPTION);
                                switch(resultado){
                                    case JOptionPane.YES_OPTION:
                                        super.approveSelection();
                                        return;
                                    // "No" and closing the confirmation keep the chooser open so
                                    // another name can be picked. "Cancelar" closes the chooser as
                                    // cancelled.
                                    case JOptionPane.NO_OPTION:
                                        return;
                                    case JOptionPane.CLOSED_OPTION:
                                        return;
                                    case JOptionPane.CANCEL_OPTION:
                                        cancelSelection();
                                        return;  
                                }
                            } else{
                                super.approveSelection();
                            }
                        }        
                    }
                };
                //Uso del filtro-extensión//
                FileFilter filtro = new FiltroDiagramaDispersion("Analisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");
                //Se aplica el filtro//
                fileChooser.setAcceptAllFileFilterUsed(false);
                // With the "all files" filter removed, only folders and .dgdsp files are listed.
                fileChooser.setFileFilter(filtro);
                //Se pone el titulo a la ventana de dialogo del File Chooser//
                fileChooser.setDialogTitle("Guardar como...");
                //Se coloca el título del análisis actual para facilitar la búsqueda del mismo en el seleccionador de archivos (si es posible)//
                if(!archivo.equals(""))
                {
                    // Preselects a file with the current name in the chooser's current directory.
                    fileChooser.setSelectedFile(new File(archivo));
                }
                //Mostrar JFileChooser//
                int respuesta = fileChooser.showSaveDialog(this);
                //Tras escribir el titulo del archivo//
                if(respuesta == JFileChooser.APPROVE_OPTION) {
                    // Any exception during the write ends the block quietly. The reset that
                    // follows the write does not run, so the current analysis stays on screen.
                    try {
                        File file=fileChooser.getSelectedFile();
                        //Obtenemos la dirección donde se depositará el archivo .dgdsp//
                        String direccionArchivo = file.getAbsolutePath();
                        // The check is case-sensitive. "analisis" becomes "analisis.dgdsp", and
                        // "x.DGDSP" becomes "x.DGDSP.dgdsp".
                        if(!(direccionArchivo.endsWith(".dgdsp")))
                        {
                           direccionArchivo += ".dgdsp";
                           file = new File(direccionArchivo);
                        }
                        //Se utiliza un FileOutputStream para poder guardar el análisis en formato .dgdsp//
                        FileOutputStream escritor =new FileOutputStream(file);
                        
                        //Desde aqui se escriben todos los datos del análisis de dispersión cromática en el archivo .dgdsp//
                        //Se guarda el titulo del análisis//
                        contenido = "";
                        contenido += titulo;
                        contenido += "\n";
                        //Se agrega el número de piezas utilizadas//
                        contenido += numPiezas;
                        contenido += "\n";
                        
                        //Se recorren las piezas//
                        for(int i = 0; i < numPiezas; i++) {
                            //Se escribe el nombre de la pieza//
                            contenido += areaTrabajo.piezas.get(i).nombrePieza;
                            contenido += "\n";
                            //Se escribe el valor RGB del color asignado a la pieza//
                            contenido += areaTrabajo.piezas.get(i).valorRGB;
                            contenido += "\n";
                            //Se guardan los puntos que almacena//
                            int puntos = areaTrabajo.piezas.get(i).numPuntos;
                            contenido += puntos;
                            contenido += "\n";
                            // Iterates up to the stored numPuntos value, which must not exceed the
                            // size of the puntos list.
                            for(int j = 0; j < puntos; j++) { 
                                //Se escribe el valor de pertenencia//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getPertenencia();
                                contenido += "\n";
                                //Se escribe el valor de representacion Munsell//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getRepresentacionMunsell();
                                contenido += "\n";
                                //Se escribe el valor de X//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getX();
                                contenido += "\n";
                                //Se escribe el valor de Y//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getY();
                                contenido += "\n";
                                //Se escribe el valor de Z//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getZ();
                                contenido += "\n";
                                //Se almacena la información sobre si el punto es mostrado en el espacio tridimensional//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getMostrarRepresentacion();
                                contenido += "\n";
                                //Se almacena la información sobre si el punto es proyectado al plano//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getLineaCaida();
                                contenido += "\n";
                            }
                        }
                        
                        //Se encripta el contenido//
                        String encriptado = encriptarContenido(contenido);
                        //Se escribe el contenido en el archivo//
                        escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                        //Se cierra el archivo//
                        escritor.close();
                        //Se muestra al usuario la confirmación del guardado//
                        Object [] confirmacion = { "Aceptar" };
                        // Shown only after the write and close have finished without an exception.
                        JOptionPane.showOptionDialog(this, 
                            "<html><font size=2>¡Archivo correctamente guardado!", 
                            "Archivo guardado", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                        
                        //Se dejan listos los componentes para dibujar un nuevo análisis cromático//
                        areaTrabajo.nuevoAnalisis();
                        //Se limpian las tablas de datos y sus modelos//
                        jtTablasDatos.clear();
                        tmModelosTablas.clear();
                        //Se reinician todas las variables de la ventana//
                        contenido = "";
                        // The name shown in the window title after the reset.
                        archivo = "Sin título";
                        numPiezas = 0;
                        //Se coloca como un nuevo análisis//
                        this.modificado = false;
                        // A freshly cleared analysis counts as saved, so an immediate new analysis
                        // or close does not ask again.
                        this.guardado = true;
                        //Limpieza de los campos de texto en donde se escribe o muestra el título//
                        jTextField_TituloAnalisis.setText("");
                        //Limpieza del botón de conexión de piezas//
                        jButton_ConectarPiezas.setText("<html><font size = 2>Conectar piezas");
                        //Se borran elementos de la ventana//
                        jTabbedPane1.removeAll();
                        //Se activa el botón para añadir una pieza//
                        jButton_AnadirPiezaTabla.setEnabled(true);
                        //Se desactivan los botones de selección, ya que no existe ninguna pieza en la ventana, inclusive el botón para conectar piezas//
                        jButton_EditarPieza.setEnabled(false);
                        jButton_EliminarPieza.setEnabled(false);
                        jButton_AnadirColor.setEnabled(false);
                        jButton_EditarColor.setEnabled(false);
                        jButton_EliminarColor.setEnabled(false);
                        // With no pieces there is nothing to connect, so connecting stays disabled
                        // until pieces exist again.
                        jButton_ConectarPiezas.setEnabled(false);
                        //Se coloca el titulo de la ventana//
                        setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: [" + archivo + "]");
                    } catch (Exception e) {}
                }
            }
            else if (guardarAnalisis==JOptionPane.NO_OPTION) { //El usuario eligio no guardar el archivo//
                //Se dejan listos los componentes para dibujar un nuevo análisis cromático//
                areaTrabajo.nuevoAnalisis();
                //Se limpian las tablas de datos y sus modelos//
                jtTablasDatos.clear();
                // Same reset as after a save, but the current work is discarded without writing a
                // file.
                tmModelosTablas.clear();
                //Se reinician todas las variables de la ventana//
                contenido = "";
                archivo = "Sin título";
                numPiezas = 0;
                //Se coloca como un nuevo análisis//
                this.modificado = false;
                this.guardado = true;
                //Limpieza de los campos de texto en donde se escribe o muestra el título//
                jTextField_TituloAnalisis.setText("");
                //Limpieza del botón de conexión de piezas//
                jButton_ConectarPiezas.setText("<html><font size = 2>Conectar piezas");
                //Se borran elementos de la ventana//
                jTabbedPane1.removeAll();
                //Se activa el botón para añadir una pieza//
                jButton_AnadirPiezaTabla.setEnabled(true);
                //Se desactivan los botones de selección, ya que no existe ninguna pieza en la ventana, inclusive el botón para conectar piezas//
                jButton_EditarPieza.setEnabled(false);
                jButton_EliminarPieza.setEnabled(false);
                jButton_AnadirColor.setEnabled(false);
                jButton_EditarColor.setEnabled(false);
                jButton_EliminarColor.setEnabled(false);
                jButton_ConectarPiezas.setEnabled(false);
                //Se coloca el titulo de la ventana//
                setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: [" + archivo + "]");
            }

        }

        else if (guardado) { //Trabajo ya guardado//
            //Se dejan listos los componentes para dibujar un nuevo análisis cromático//
            areaTrabajo.nuevoAnalisis();
            //Se limpian las tablas de datos y sus modelos//
            jtTablasDatos.clear();
            // Same reset again, for work that had no unsaved changes.
            tmModelosTablas.clear();
            //Se reinician todas las variables de la ventana//
            contenido = "";
            archivo = "Sin título";
            numPiezas = 0;
            //Se coloca como un nuevo análisis//
            this.modificado = false;
            this.guardado = true;
            //Limpieza de los campos de texto en donde se escribe o muestra el título//
            jTextField_TituloAnalisis.setText("");
            //Limpieza del botón de conexión de piezas//
            jButton_ConectarPiezas.setText("<html><font size = 2>Conectar piezas");
            //Se borran elementos de la ventana//
            jTabbedPane1.removeAll();
            //Se activa el botón para añadir una pieza//
            jButton_AnadirPiezaTabla.setEnabled(true);
            //Se desactivan los botones de selección, ya que no existe ninguna pieza en la ventana, inclusive el botón para conectar piezas//
            jButton_EditarPieza.setEnabled(false);
            jButton_EliminarPieza.setEnabled(false);
            jButton_AnadirColor.setEnabled(false);
            jButton_EditarColor.setEnabled(false);
            jButton_EliminarColor.setEnabled(false);
            jButton_ConectarPiezas.setEnabled(false);
            //Se coloca el titulo de la ventana//
            setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: [" + archivo + "]");
        }
    }
    
    //Método para salir del programa//
    private void jMenuItem_SalirActionPerformed(java.awt.event.ActionEvent evt) {
        // The menu exit and the window close button both go through cerrarPrograma, so the save
        // prompt is shared.
        cerrarPrograma();
	}
    
    //Se pregunta si desea guardar el trabajo actual antes de salir del programa//
    void cerrarPrograma() {
        if (!guardado) { //Trabajo sin guardarse//
            //Creacion del cuadro de dialogo//
            Object [] opcionesGuardado = { "Sí", "No", "Cancelar" };
            // "Cancelar" (2) or closing the dialog (-1) leaves the program running with nothing
            // changed.
            int guardarAnalisis = JOptionPane.showOptionDialog(this, 
                    "¿Deseas guardar tu análisis antes de salir del programa?", "¿Guardar archivo?", 
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, 
                    opcionesGuardado, opcionesGuardado[0]);
            
            //Tras la respuesta del usuario al guardar el análisis del diagrama de dispersión se aplican cambios//
            if (guardarAnalisis==JOptionPane.YES_OPTION) { //El usuario eligió guardar el archivo//
                //Uso de elemento JFileChooser para elegir la ubicación donde se guardará el archivo actual//
                JFileChooser fileChooser = new JFileChooser() {
                    @Override
                    public void approveSelection(){
                        File f = getSelectedFile();
                        // Same path check as in nuevoAnalisis. An empty or blank name keeps the
                        // chooser open.
                        if(f.getAbsolutePath().matches("^(?=\\s*\\S).*$")){     
                            if(f.exists() && getDialogType() == SAVE_DIALOG){
                                int resultado = JOptionPane.showConfirmDialog(this,"Ya existe un archivo con ese nombre, ¿deseas modificarlo?","Ya existe el archivo",JOptionPane.YES_NO_CANCEL_OPTION);
                                switch(resultado){
                                    case JOptionPane.YES_OPTION:
                                        super.approveSelection();
                                        return;
                                    case JOptionPane.NO_OPTION:
                                        return;
                                    case JOptionPane.CLOSED_OPTION:
                                        return;
                                    case JOptionPane.CANCEL_OPTION:
                                        cancelSelection();
                                        return;  
                                }
                            } else{
                                super.approveSelection();
                            }
                        }        
                    }
                };
                //Uso del filtro-extensión//
                FileFilter filtro = new FiltroDiagramaDispersion("Analisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");
                //Se aplica el filtro//
                fileChooser.setAcceptAllFileFilterUsed(false);
                fileChooser.setFileFilter(filtro);
                //Se pone el titulo a la ventana de dialogo del File Chooser//
                fileChooser.setDialogTitle("Guardar como...");
                //Se coloca el título del análisis actual para facilitar la búsqueda del mismo en el seleccionador de archivos (si es posible)//
                if(!archivo.equals(""))
                {
                    // Preselects the current file name, as in nuevoAnalisis.
                    fileChooser.setSelectedFile(new File(archivo));
                }
                //Mostrar JFileChooser//
                int respuesta = fileChooser.showSaveDialog(this);
                //Tras escribir el titulo del archivo//
                if(respuesta == JFileChooser.APPROVE_OPTION) {
                    try {
                        File file=fileChooser.getSelectedFile();
                        //Obtenemos la dirección donde se depositará el archivo .dgdsp//
                        String direccionArchivo = file.getAbsolutePath();
                        // Same extension handling as in nuevoAnalisis.
                        if(!(direccionArchivo.endsWith(".dgdsp")))
                        {
                           direccionArchivo += ".dgdsp";
                           file = new File(direccionArchivo);
                        }
                        //Se utiliza un FileOutputStream para poder guardar el análisis en formato .dgdsp//
                        FileOutputStream escritor =new FileOutputStream(file);
                        
                        //Desde aqui se escriben todos los datos del análisis de dispersión cromática en el archivo .dgdsp//
                        //Se guarda el titulo del análisis//
                        contenido = "";
                        // Same file layout as in nuevoAnalisis. Both writers must stay in step
                        // with whatever reads .dgdsp files.
                        contenido += titulo;
                        contenido += "\n";
                        //Se agrega el número de piezas utilizadas//
                        contenido += numPiezas;
                        contenido += "\n";
                        
                        //Se recorren las piezas//
                        for(int i = 0; i < numPiezas; i++) {
                            //Se escribe el nombre de la pieza//
                            contenido += areaTrabajo.piezas.get(i).nombrePieza;
                            contenido += "\n";
                            //Se escribe el valor RGB del color asignado a la pieza//
                            contenido += areaTrabajo.piezas.get(i).valorRGB;
                            contenido += "\n";
                            //Se guardan los puntos que almacena//
                            int puntos = areaTrabajo.piezas.get(i).numPuntos;
                            contenido += puntos;
                            contenido += "\n";
                            for(int j = 0; j < puntos; j++) { 
                                //Se escribe el valor de pertenencia//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getPertenencia();
                                contenido += "\n";
                                //Se escribe el valor de representacion Munsell//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getRepresentacionMunsell();
                                contenido += "\n";
                                //Se escribe el valor de X//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getX();
                                contenido += "\n";
                                //Se escribe el valor de Y//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getY();
                                contenido += "\n";
                                //Se escribe el valor de Z//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getZ();
                                contenido += "\n";
                                //Se almacena la información sobre si el punto es mostrado en el espacio tridimensional//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getMostrarRepresentacion();
                                contenido += "\n";
                                //Se almacena la información sobre si el punto es proyectado al plano//
                                contenido += areaTrabajo.piezas.get(i).puntos.get(j).getLineaCaida();
                                contenido += "\n";
                            }
                        }
                        
                        //Se encripta el contenido//
                        String encriptado = encriptarContenido(contenido);
                        //Se escribe el contenido en el archivo//
                        escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                        //Se cierra el archivo//
                        escritor.close();
                        //Se muestra al usuario la confirmación del guardado//
                        Object [] confirmacion = { "Aceptar" };
                        JOptionPane.showOptionDialog(this, 
                            "<html><font size=2>¡Archivo correctamente guardado!", 
                            "Archivo guardado", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                        
                        // Exits only after the file has been written and the confirmation
                        // accepted. If an exception occurs, or the chooser is cancelled, the
                        // program stays open.
                        System.exit(0);
                    } catch(Exception e) {}
                }
            }
            else if (guardarAnalisis==JOptionPane.NO_OPTION) { //El usuario eligio no guardar el archivo//
                // The user chose not to save, so the program exits at once.
                System.exit(0);
            }

        }

        else if (guardado) { //Trabajo ya guardado//
            // Nothing is pending, so the program closes without asking.
            System.exit(0);
        }
    }
    
    //Método para guardar la imagen//
    private void jMenuItem_GuardarImagenActionPerformed(java.awt.event.ActionEvent evt) {
        guardarImagen();
    }
    
    /**
     * Edits the analysis title through an input dialog and marks the work as unsaved.
     */
    private void jButton_TituloAnalisisActionPerformed(java.awt.event.ActionEvent evt) {
        //Se abre un cuadro de diálogo donde introducir el texto del título del análisis semiótico de dispersión cromática//
        String auxiliar = JOptionPane.showInputDialog(this.jInternalFrame1, 
                "<html><font size=2>Escribe el título del análisis semiótico de dispersión cromática que llevas a cabo: ", 
                "Editar Título del Análisis", JOptionPane.PLAIN_MESSAGE);
        //Si el usuario cancela el diálogo no se cambia nada//
        if(auxiliar == null) {
            // A null value means the input dialog was cancelled or closed.
            return;
        }
        
        //Si el texto escrito en el cuadro de diálogo está vacío o solo contiene espacios, el título del análisis no se cambia//
        if(auxiliar.matches("^(?=\\s*\\S).*$")) {
            titulo = auxiliar;
            //Se coloca el título en el campo de texto del título del análisis//
            this.jTextField_TituloAnalisis.setText(titulo);
            //El análisis ha sido modificado y no ha sido guardado//
            this.modificado = true;
            // Makes the next new analysis or close ask whether to save.
            this.guardado = false;
            //Se muestra al usuario el estado de modificación del archivo//
            if(!archivo.equals(""))
            {
                // The trailing "*" marks unsaved changes in the window title.
                setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: [" + archivo + "]*");
            }
            else if(archivo.equals(""))
            {
                setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: [Nuevo análisis]*");
            }
        } else {
            //Se muestra al usuario un cuadro de diálogo indicando que el título no es válido//
            Object [] confirmacion = { "Aceptar" };
            JOptionPane.showOptionDialog(this, 
                "<html><font size=2>El título del análisis semiótico de dispersión cromática<br/>únicamente puede estar compuesto de<br/>caracteres, números y espacios entre ellos.", 
                "Error al editar título", JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
        }
        
    }
    
    //Método del botón para conectar piezas entre si, este se encarga de elegir la pieza, color de la linea de conexión y el dibujado de las líneas que las conectan//
    private void jButton_ConectarPiezasActionPerformed(java.awt.event.ActionEvent evt) {
        //Se checa la etiqueta del botón//
        String textoBoton = jButton_ConectarPiezas.getText();
        // Becomes true once any piece holds at least one point.
        boolean hayPiezas = false;
        //Si el usuario decide conectar las piezas entre si//
        if(textoBoton.equals("<html><font size = 2>Conectar piezas")){
            int i, j;
            //Se recorre el análisis para ver si existen puntos//
            for(i = 0; i < areaTrabajo.numPiezas; i++) {
                if(!areaTrabajo.piezas.get(i).puntos.isEmpty()){
                    hayPiezas = true;
                }
            }
            
             //Se muestra al usuario cuadro de selección de pieza para indicar cual es la pieza que se va a conectar entre si//
            if(hayPiezas){
                //Variables para obtener y almacenar las piezas en el arreglo de piezas//
                int elementos;
                //Se crea un array donde se guardan los nombres de las piezas ya utilizadas//
                ArrayList <String> listaPiezas = new ArrayList<String>();
                //Se agregan las piezas al array para mostrarlas al usuario//
                for(i = 0; i < numPiezas; i++) {
                    // Builds the choices from the pertenencia values of the points, not from the
                    // piece names.
                    elementos = areaTrabajo.piezas.get(i).numPuntos;
                    //Se filtran los nombres de las piezas para evitar que se repitan//
                    for(j = 0; j < elementos; j++) {
                        // Keeps each pertenencia only once, in the order it is first found.
                        if(!listaPiezas.contains(areaTrabajo.piezas.get(i).puntos.get(j).getPertenencia())){
                            listaPiezas.add(areaTrabajo.piezas.get(i).puntos.get(j).getPertenencia());
                        }
                    }
                }

                //Se muestra un panel emergente donde se va a seleccionar la pieza a conectar//
                //El botón de aceptar y el botón de cancelar//
                Object [] opciones = { "<html><font size = 2>Aceptar", "<html><font size = 2>Cancelar" };
                //Creación del jPanel y sus componentes//
                JPanel jpDialogoOpciones = new JPanel();
                //Creación del combo box con la lista de piezas creadas//
                JComboBox jcbListaPiezas = new JComboBox(listaPiezas.toArray());
                //Se agregan los elementos al panel para el diálogo//
                jpDialogoOpciones.add(new JLabel("<html><font size = 2>Selecciona la pieza que deseas conectar: "));
                jpDialogoOpciones.add(jcbListaPiezas);
                //El panel se usa como contenido del diálogo//
                Object dialogo = jpDialogoOpciones;
                //Proceso de despliegue de diálogo//
                int resultado = JOptionPane.showConfirmDialog(null, dialogo, "Conectar piezas", JOptionPane.OK_CANCEL_OPTION);

                //En función de la opción seleccionada//
                if ( resultado == JOptionPane.OK_OPTION ) {
                    //Se selecciona color de conexión//
                    Color colorSeleccionado = JColorChooser.showDialog(this, "Selecciona un color para la línea que conectará las piezas", Color.BLACK);
                    // A null color means the color chooser was cancelled, so nothing is drawn and
                    // the button text stays the same.
                    if(colorSeleccionado != null)
                    {
                        // getRGB packs alpha, red, green and blue into one int with alpha in the
                        // top byte. Opaque black gives 0xFF000000, which is -16777216.
                        int colorEntero = colorSeleccionado.getRGB();
                        //Se dibujan las conexiones a partir de la pieza seleccionada//
                        areaTrabajo.dibujarConexiones(jcbListaPiezas.getSelectedItem().toString(), colorEntero);
                        //Se cambia la etiqueta del botón//
                        jButton_ConectarPiezas.setText("<html><font size = 2>Desconectar piezas");
                    }
                    else
                    {
                        Object [] confirmacion = { "Aceptar" };
                        JOptionPane.showOptionDialog(this, 
                            "<html><font size=2>Es necesario seleccionar un color de línea para realizar las conexiones entre piezas.", 
                            "Error en selección de color", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, 
                            null, confirmacion, confirmacion[0]);
                    }                 
                }
            }
            else{
                //Se muestra al usuario cuadro de dialogo indicando que no hay referencias para conectar//
                Object [] confirmacion = { "Aceptar" };
                JOptionPane.showOptionDialog(this, 
                        "<html><font size=2>El análisis no cuenta con piezas para conectar.", 
                        "Error en selección", JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
            }
        }
        //Si el usuario decide borrar las conexiones entre los puntos//
        else if(textoBoton.equals("<html><font size = 2>Desconectar piezas"))
        {
            //Se eliminan las conexiones//
            areaTrabajo.limpiarConexiones();
            //Se cambia la etiqueta del botón//
            jButton_ConectarPiezas.setText("<html><font size = 2>Conectar piezas");
        }
    }  
    
    
    //Evento de ventana cerrada con clic en el aspa (x)//
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // The close button runs the same prompt. The window closes only through System.exit inside
        // cerrarPrograma.
        cerrarPrograma();                               
    }    
    
    //Evento para cambio al tamaño del JPanel//
    private void jPanel1ComponentResized(java.awt.event.ComponentEvent evt) {                            
        //Redimensiona AreaTrabajo//
        areaTrabajo.resize(jPanel1.getWidth(), jPanel1.getHeight());
        //Se ajusta el área de trabajo al nuevo tamaño//
        areaTrabajo.cambiarTamano();
    }                           
    
    //Evento de cambio de tamaño de los ancestros del JPanel (sin acción)//
    private void jPanel1AncestorResized(java.awt.event.HierarchyEvent evt) {                                        
       
    }
    
    // Variables declaration - do not modify                     
    private javax.swing.JButton jButton_AnadirColor;
    private javax.swing.JButton jButton_AnadirPiezaTabla;
    private javax.swing.JButton jButton_ConectarPiezas;
    private javax.swing.JButton jButton_EditarColor;
    private javax.swing.JButton jButton_EditarPieza;
    private javax.swing.JButton jButton_EliminarColor;
    private javax.swing.JButton jButton_EliminarPieza;
    private javax.swing.JInternalFrame jInternalFrame1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField_TituloAnalisis;
    // End of variables declaration                   
}
