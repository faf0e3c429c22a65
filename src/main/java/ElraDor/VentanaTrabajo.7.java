package ElraDor;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Main window of an analysis. Each piece held in areaTrabajo.piezas has, at the same index, one
 * table in jtTablasDatos, one model in tmModelosTablas and one tab in jTabbedPane1. The table
 * listeners depend on these indices staying aligned.
 */
public class VentanaTrabajo extends JFrame {

   int numPiezas;
   String titulo;
   String archivo;
   String contenido;
   boolean modificado;
   boolean guardado;
   ArrayList <JTable> jtTablasDatos;
   ArrayList <TableModel> tmModelosTablas;
   AreaTrabajo areaTrabajo;

    private JTabbedPane jTabbedPane1;
    

    private JButton jButton_AnadirPiezaTabla;
    private JButton jButton_AnadirColor;
    private JButton jButton_EliminarColor;
    private JButton jButton_ConectarPiezas;
    private JButton jButton_EliminarPieza;
    private JButton jButton_EditarPieza;
    private JButton jButton_EditarColor;
    private JTextField jTextField_TituloAnalisis;

    private JTabbedPane jTabbedPane2;

      /**
       * File-chooser filter that shows directories plus files with one extension, with the
       * description given at construction.
       */
      class FiltroDiagramaDispersion extends FileFilter
    {
        String descripcion;
        String extension;

        public FiltroDiagramaDispersion(String des, String ext)
        {
            descripcion = des;
            extension = ext;
        }
        
        public String getDescription()
        {
            return descripcion;
        }

        /**
         * A file passes only if its name ends in "." followed by the configured extension,
         * ignoring case.
         */
        public boolean accept(File archivo)
        {
            // Directories are always accepted so the chooser can still browse into folders while
            // this filter is active.
            if (archivo.isDirectory())
                return true;

            // The extension is matched against the lower-cased path, so "x.DGDSP" passes, and the
            // extension given to this filter must itself be lower case. The character just before
            // it must be a dot: "x.dgdsp" is accepted but "xdgdsp" is rejected.
            String direccion = archivo.getAbsolutePath().toLowerCase();// this is a case insensitive filter
            if (direccion.endsWith(extension) &&
                    direccion.charAt( direccion.length() - extension.length() - 1 ) == '.')
                return true;
            return false;
        }
    }


    ///// FUNCIÓN PARA ABRIR UN NUEVO ANALISIS ///////

                private void abrirAnalisis(){
                    // If unsaved, the user can save first (Yes), discard (No) or stop (Cancel).
                    // With Yes, the open dialog is shown only after the save succeeds. Cancel, or
                    // closing the prompt, does nothing.
                    if(!guardado){

                        Object[] opcionesGuardado = {"Sí", "No","Cancelar"};
                        int guardarAnalisis = JOptionPane.showOptionDialog(this, "¿Deseas guardar tu análisis antes de abrir un archivo?",
                                "¿Guardar archivo?",
                                JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.WARNING_MESSAGE,
                                null,
                                opcionesGuardado,
                                opcionesGuardado[0]);

                        // Index 0 is "Sí", matching the first entry of opcionesGuardado.
                        if(guardarAnalisis==0){


                            ///////////// SE GUARDA EL ACTUAL ANÁLISIS //////////////////////

                            JFileChooser fileChooser =
                                    new JFileChooser() {
                                        public void approveSelection(){
                                            File f = getSelectedFile();
                                            // The regex needs at least one non-blank character
                                            // somewhere in the absolute path. If it fails, the
                                            // method returns without approving and the dialog
                                            // stays open.
                                            if (f.getAbsolutePath().matches("^(?=\\s*\\S).*$")) { //valida que el nombre del archivo no esté en blanco
                                                // The overwrite prompt applies only to save dialogs
                                                // and existing files; new files are approved
                                                // directly.
                                                if (f.exists() && getDialogType() == SAVE_DIALOG) {
                                                    int resultado = JOptionPane.showConfirmDialog(this,
                                                            "Ya existe un archivo con ese nombre, ¿deseas modificarlo?",
                                                            "Ya existe el archivo",
                                                            JOptionPane.YES_NO_CANCEL_OPTION);
                                                    // Yes overwrites the existing file. Cancel closes
                                                    // the chooser as cancelled. No, or closing the
                                                    // prompt, keeps the chooser open so another name can
                                                    // be chosen.
                                                    switch (resultado) {
                                                        case JOptionPane.YES_OPTION:
                                                            super.approveSelection();
                                                            return;
                                                        case JOptionPane.CANCEL_OPTION:
                                                            cancelSelection();
                                                            return;
                                                        default:
                                                            return;
                                                    }
                                                }
                                                super.approveSelection();
                                            }
                                        }
                                    };


                            // Saving and opening share this filter, so both dialogs list only
                            // .dgdsp files.
                            FileFilter filtro = new VentanaTrabajo.FiltroDiagramaDispersion("Analisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");
                            // With the all-files option removed, only directories and .dgdsp files
                            // are listed.
                            fileChooser.setAcceptAllFileFilterUsed(false);
                            fileChooser.setFileFilter(filtro);
                            fileChooser.setDialogTitle("Guardar como...");
                            // When a file is already associated with the analysis, it is
                            // preselected so saving defaults to overwriting it.
                            if (!archivo.equals("")) {
                                fileChooser.setSelectedFile(new File(archivo));
                            }
                            int opc = fileChooser.showSaveDialog(this);
                            if (opc==JFileChooser.APPROVE_OPTION){
                                try{
                                    File file = fileChooser.getSelectedFile();
                                    String direccionArchivo = file.getAbsolutePath();

                                    // The check is case-sensitive, so a name ending in ".DGDSP"
                                    // still gets ".dgdsp" appended, for example "a.DGDSP.dgdsp".
                                    if(!direccionArchivo.endsWith(".dgdsp")){
                                        direccionArchivo =direccionArchivo + ".dgdsp";
                                        file = new File(direccionArchivo);
                                    }
                                    FileOutputStream escritor = new FileOutputStream (file);


                                    ///// Se genera el contenido para escribir en el archivo .dgdsp /////

                                    int puntos; //numero de puntos por pieza

                                    // The line order built here is exactly the order the open code
                                    // reads back. Adding, removing or reordering a line breaks
                                    // loading of both old and new files.
                                    contenido="";
                                    // Any newline inside the title or a piece name adds an extra
                                    // line and shifts every later field when the file is read
                                    // back.
                                    contenido = contenido + titulo; //Se comienza escribiendo el título del archivo en la primera línea del mismo
                                    contenido = contenido + "\n";

                                    contenido = contenido + numPiezas; //Se continua escribiendo el número de piezas del análisis en la segunda línea del archivo
                                    contenido = contenido + "\n";


                                    for(int i=0;i<numPiezas;i++) { //por cada conjunto de datos (piezas)

                                        contenido = contenido + areaTrabajo.piezas.get(i).nombrePieza; //se guarda el nombre de la pieza
                                        contenido = contenido + "\n";

                                        // Stored as the decimal text of an int; loading reads it
                                        // back with Integer.parseInt.
                                        contenido = contenido + areaTrabajo.piezas.get(i).valorRGB; //se guarda su correspondiente color de representación en valores RBG
                                        contenido = contenido + "\n";

                                        // The count written here tells the loader how many
                                        // seven-line point blocks follow, so it must match the
                                        // number of points stored in the piece.
                                        puntos = areaTrabajo.piezas.get(i).numPuntos;
                                        contenido =  contenido + puntos; // se guarda a cuantos puntos o coordenadas pertenece la pieza
                                        contenido = contenido + "\n";

                                        for (int j=0;j<puntos;j++){ //Para cada uno de los puntos

                                            contenido =  contenido + areaTrabajo.piezas.get(i).puntos.get(j).getPertenencia(); //Se guardan: su pertenencia (concepto, versión, ...)
                                            contenido = contenido + "\n";

                                            contenido =  contenido + areaTrabajo.piezas.get(i).puntos.get(j).getRepresentacionMunsell(); // su representación según el sistema Munsell

                                            contenido = contenido + "\n";

                                            contenido =  contenido + areaTrabajo.piezas.get(i).puntos.get(j).getX(); //sus coordenadas en tres dimensiones (X, Y, Z)
                                            contenido = contenido + "\n";

                                            contenido =  contenido + areaTrabajo.piezas.get(i).puntos.get(j).getY();
                                            contenido = contenido + "\n";

                                            contenido =  contenido + areaTrabajo.piezas.get(i).puntos.get(j).getZ();
                                            contenido = contenido + "\n";

                                            // Written as the text of a boolean; loading uses
                                            // Boolean.parseBoolean, which treats anything other
                                            // than "true" (any case) as false.
                                            contenido =  contenido + areaTrabajo.piezas.get(i).puntos.get(j).getMostrarRepresentacion(); //si se debe mostrar o ocultar la representación del punto en el Área de Diseño
                                            contenido = contenido + "\n";

                                            contenido =  contenido + areaTrabajo.piezas.get(i).puntos.get(j).getLineaCaida(); //si se debe mostrar o ocultar las líneas del punto en el Área de Diseño
                                            contenido = contenido + "\n";
                                        }
                                    } //end of parts

                                    // The encoded text is written as ISO-8859-1, where every
                                    // character from 0 to 255 is one byte. Loading decodes with
                                    // the same charset before decoding the content, so the two
                                    // must stay the same.
                                    String encriptado = encriptarContenido(contenido);
                                    escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                                    escritor.close();

                                    Object[] confirmacion = {"Aceptar"};
                                    JOptionPane.showOptionDialog(this,
                                            "<html><font size=2>¡Archivo correctamente guardado!",
                                            "Archivo guardado",
                                            JOptionPane.DEFAULT_OPTION,
                                            JOptionPane.INFORMATION_MESSAGE,
                                            null,
                                            confirmacion,
                                            confirmacion[0]);



                                    ////////////// SE ABRE UN NUEVO ANALISIS ///////////////////

                                    JFileChooser selector = new JFileChooser() {
                                        public void approveSelection(){
                                            // Approval is allowed only for open dialogs with a
                                            // non-blank path; otherwise the chooser stays open.
                                            if(getDialogType()==OPEN_DIALOG){
                                                File f = getSelectedFile();
                                                if (f.getAbsolutePath().matches("^(?=\\s*\\S).*$")){ //valida que el nombre del archivo no esté en blanco
                                                    super.approveSelection();
                                                }
                                            }
                                        }
                                    };

                                    selector.setAcceptAllFileFilterUsed(false);
                                    selector.setFileFilter(filtro);

                                    selector.setDialogTitle("Abrir análisis");
                                    int accion = selector.showOpenDialog(this);

                                    if(accion==JFileChooser.APPROVE_OPTION){

                                        // All previous state is cleared before parsing, so pieces,
                                        // tables and tabs are rebuilt from empty. Together with
                                        // the index order above, this keeps the three lists
                                        // aligned.
                                        areaTrabajo.nuevoAnalisis(); //se restauran los valores por defecto del área de diseño
                                        jtTablasDatos.clear();
                                        tmModelosTablas.clear();
                                        contenido ="";
                                        // archivo is cleared and then set right away from the
                                        // chooser below. The window title and the save
                                        // preselection use the new path.
                                        archivo ="";
                                        numPiezas=0;

                                        jTabbedPane1.removeAll();

                                        // The analysis counts as saved and unmodified immediately,
                                        // before the file has been parsed.
                                        modificado = false; //el archivo está sin modificaciones
                                        guardado = true; //el archivo está guardado

                                        jTextField_TituloAnalisis.setText("");
                                        jButton_ConectarPiezas.setText("<html><font size = 2>Conectar piezas");

                                        archivo = selector.getSelectedFile().getAbsolutePath();
                                        try
                                        {
                                            Path ruta = Paths.get(archivo);

                                            byte[] lectura = Files.readAllBytes(ruta);
                                            // Must use the same charset the save step used when
                                            // writing, or bytes above 127 would turn into
                                            // different characters before decoding.
                                            String cadena_auxiliar = new String(lectura, "ISO-8859-1");

                                            contenido = desencriptarContenido(cadena_auxiliar);

                                            // The layout is fixed by line position. Line 0 is the
                                            // title and line 1 the piece count. Each piece then
                                            // has a name, an RGB integer and a point count,
                                            // followed by seven lines per point.
                                            String[] descomposicion = contenido.split("\n"); //la información en descomposicion[] está separada en varias secciones de texto separadas una de otra por un salto de línea

                                            String [] columnas = {"Pieza","Color","Información","Línea de caída"};


                                            /////////////// primera línea del archivo - título ////////////////
                                            String auxTitulo = descomposicion[0];
                                            titulo = auxTitulo;
                                            jTextField_TituloAnalisis.setText(titulo);
                                            /////////////// Segunda línea del archivo - número de piezas ////////////////
                                            int auxNumPiezas =Integer.parseInt(descomposicion[1]);
                                            numPiezas = auxNumPiezas;

                                            // With one or more pieces, every tab and editing
                                            // button is enabled. With zero, only the first tab and
                                            // adding a piece stay enabled, since the other actions
                                            // need an existing piece. A negative count matches
                                            // neither branch and the loop below does not run.
                                            if(numPiezas>=1){
                                                jTabbedPane2.setEnabledAt(0,true);
                                                jTabbedPane2.setEnabledAt(1,true);
                                                jTabbedPane2.setEnabledAt(2,true);
                                                jButton_AnadirPiezaTabla.setEnabled(true);
                                                jButton_EditarPieza.setEnabled(true);
                                                jButton_EliminarPieza.setEnabled(true);
                                                jButton_AnadirColor.setEnabled(true);
                                                jButton_EditarColor.setEnabled(true);
                                                jButton_EliminarColor.setEnabled(true);
                                                jButton_ConectarPiezas.setEnabled(true);
                                            }else if(numPiezas==0){
                                                jTabbedPane2.setEnabledAt(0,true);
                                                jTabbedPane2.setEnabledAt(1,false);
                                                jTabbedPane2.setEnabledAt(2,false);
                                                jButton_AnadirPiezaTabla.setEnabled(true);
                                                jButton_EditarPieza.setEnabled(false);
                                                jButton_EliminarPieza.setEnabled(false);
                                                jButton_AnadirColor.setEnabled(false);
                                                jButton_EditarColor.setEnabled(false);
                                                jButton_EliminarColor.setEnabled(false);
                                                jButton_ConectarPiezas.setEnabled(false);
                                            }


                                            /////// Sections of Text: Parts of the data base /////////

                                            int indice = 2; //indice que permite seguir leyendo la información del archivo contenida en descomposicion

                                            //por cada una de las piezas del análisis
                                            for (int i = 0; i < numPiezas; i++) {

                                                //se extrae el nombre de la pieza
                                                String auxNombrePieza = descomposicion[indice]; //Nombre de la pieza
                                                indice++;

                                                //se extrae el color correspondiente a la pieza (en valores RGB)
                                                String auxColores = descomposicion[indice]; //Valor RGB del color asignado a la pieza
                                                indice++;
                                                //Se extrae el número de puntos que tiene la pieza
                                                int auxNumPuntos = Integer.parseInt(descomposicion[indice]); //Número de puntos que tiene la pieza
                                                // The piece is created before its table, so piece i,
                                                // table i and tab i are added together.
                                                areaTrabajo.crearPiezaArchivo(auxNombrePieza,Integer.parseInt(auxColores),auxNumPuntos);

                                                //datos para la pestaña Análisis

                                                TableModel modeloTablaAuxiliar = new DefaultTableModel (columnas, 0)
                                                {
                                                    // Only the two checkbox columns can be edited. The
                                                    // name and Munsell text stay read-only, so the
                                                    // listener only ever sees changes in columns 2 and
                                                    // 3.
                                                    public boolean isCellEditable(int fila, int columna) {
                                                        boolean editable = false;
                                                        if (columna == 0) {
                                                            editable = false;
                                                        } else if (columna == 1) {
                                                            editable = false;
                                                        } else if (columna == 2) {
                                                            editable = true;
                                                        } else if (columna == 3) {
                                                            editable = true;
                                                        }

                                                        return editable;
                                                    }

                                                    // Columns 2 and 3 report Boolean so the table draws
                                                    // and edits them as checkboxes. That is why the
                                                    // listener can cast their values to Boolean.
                                                    public Class <?> getColumnClass (int columna){
                                                        Class cl = Object.class;

                                                        if(columna==0){
                                                            return String.class;
                                                        }
                                                        else if(columna==1){
                                                            return String.class;
                                                        }
                                                        else if(columna ==2){
                                                            return Boolean.class;
                                                        }
                                                        else if(columna==3){
                                                            return Boolean.class;
                                                        }

                                                        return cl;
                                                    }




                                                };

                                                JTable jtNuevaTablaAuxiliar = new JTable(modeloTablaAuxiliar);

                                                jtNuevaTablaAuxiliar.getModel().addTableModelListener(new TableModelListener() {
                                                    @Override
                                                    public void tableChanged(TableModelEvent e) {
                                                        int fila, numeroColumna;

                                                        boolean valorCambiado;
                                                        TableModel modeloAuxiliar = (TableModel) e.getSource();
                                                        numeroColumna = e.getColumn();

                                                        // The selected tab index is used as the piece index.
                                                        // This holds only while tabs are added in the same
                                                        // order as the pieces are created.
                                                        int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();

                                                        if (numeroColumna == 2) { //si se realiza un cambio en la columna de visualización (se muestra o no el punto
                                                            fila = e.getFirstRow();
                                                            // The event's column is a real column index only for
                                                            // cell edits. The addRow calls made while loading
                                                            // report all columns, which is neither 2 nor 3, so
                                                            // loading never writes back into the points.
                                                            valorCambiado = (Boolean) modeloAuxiliar.getValueAt(fila, numeroColumna);

                                                            // The row number is used as the point index. This
                                                            // relies on rows being added in the same order as
                                                            // crearPuntoArchivo adds points.
                                                            areaTrabajo.piezas.get(pestanaSeleccionada).puntos.get(fila).setMostrarRepresentacion(valorCambiado);
                                                            areaTrabajo.redraw();
                                                        } else if (numeroColumna == 3) {
                                                            fila = e.getFirstRow();
                                                            valorCambiado = (Boolean) modeloAuxiliar.getValueAt(fila, numeroColumna);

                                                            areaTrabajo.piezas.get(pestanaSeleccionada).puntos.get(fila).setLineaCaida(valorCambiado);
                                                            areaTrabajo.redraw();
                                                        }

                                                    }
                                                });

                                                // One row at a time can be selected.
                                                jtNuevaTablaAuxiliar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                                                jtNuevaTablaAuxiliar.getTableHeader().setReorderingAllowed(false); //bloque el poder arrastrar y reposicionar las columnas
                                                jtNuevaTablaAuxiliar.getTableHeader().setResizingAllowed(false); //Bloque el poder cambiar el tamaño horizontál de las columnas

                                                tmModelosTablas.add(modeloTablaAuxiliar);
                                                jtTablasDatos.add(jtNuevaTablaAuxiliar);

                                                JScrollPane jspNuevoPanel = new JScrollPane(jtNuevaTablaAuxiliar);
                                                // The table fills the whole scroll viewport even
                                                // when it has few rows.
                                                jtNuevaTablaAuxiliar.setFillsViewportHeight(true);

                                                BufferedImage img = new BufferedImage( 16, 16, BufferedImage.TYPE_INT_ARGB);
                                                Graphics grp = img.createGraphics();
                                                // new Color(int) uses only the low 24 bits as
                                                // 0xRRGGBB and is fully opaque, whatever the stored
                                                // int's high bits are.
                                                grp.setColor(new Color(Integer.parseInt(auxColores)));
                                                // A 15×15 fill inside a 16×16 ARGB image leaves the
                                                // last row and column transparent.
                                                grp.fillRect(0, 0, 15, 15);
                                                ImageIcon icono = new ImageIcon(img);

                                                // Tabs are added in piece order, which the
                                                // listener's selected-index lookup depends on.
                                                jTabbedPane1.addTab(auxNombrePieza,icono,jspNuevoPanel);

                                                // With zero points, indice is still on the count
                                                // line (4 in the example), so one step reaches the
                                                // next piece's name (5). The seven-line point layout
                                                // must match what the save code writes.
                                                if(auxNumPuntos==0) { //en el caso de que se tengan cero coordenadas o puntos asignados, se pasa a la siguiente pieza
                                                    indice ++;
                                                }
                                                else{


                                                    //// se agregan todos los puntos a sus correspondientes tablas

                                                    //por cada uno de los puntos que contenga la pieza correspondiente
                                                    for (int j = 0; j < auxNumPuntos; j++) {

                                                        // Each field is read by incrementing first, because
                                                        // indice still points at the point-count line when
                                                        // this loop starts. For one piece with two points,
                                                        // the name is line 2, the colour line 3 and the
                                                        // count line 4. The first point then uses lines 5 to
                                                        // 11 and the second lines 12 to 18.
                                                        indice++;
                                                        String auxPertenencia = descomposicion[indice]; //pertenencia
                                                        indice++;
                                                        String auxMunsell = descomposicion[indice]; //valor munsell
                                                        indice++;
                                                        float auxCX = Float.parseFloat(descomposicion[indice]); //coordenada X
                                                        indice++;
                                                        float auxCY = Float.parseFloat(descomposicion[indice]); //coordenada Y
                                                        indice++;
                                                        float auxCZ = Float.parseFloat(descomposicion[indice]);
                                                        indice++;
                                                        boolean auxRepresentacion = Boolean.parseBoolean(descomposicion[indice]); //Si se era visible o no el punto
                                                        indice++;
                                                        boolean auxCaida = Boolean.parseBoolean(descomposicion[indice]); //Si se era visible o no la linea de caida del punto

                                                        areaTrabajo.piezas.get(i).crearPuntoArchivo(auxPertenencia,auxMunsell,auxCX,auxCY,auxCZ,auxRepresentacion,auxCaida);

                                                        // Table i matches piece i because both were added in
                                                        // this same iteration.
                                                        DefaultTableModel modeloAuxiliar = (DefaultTableModel)jtTablasDatos.get(i).getModel();
                                                        modeloAuxiliar.addRow(new Object[]
                                                                {
                                                                        auxPertenencia,
                                                                        auxMunsell,
                                                                        auxRepresentacion,
                                                                        auxCaida
                                                                });
                                                    }
                                                    // This step moves from the last field of the final
                                                    // point (18 in the two-point example) to the next
                                                    // piece's name line (19). Without it, the next piece
                                                    // would start on a boolean line.
                                                    indice++; //se avanza a la línea con la que comienza la siguiente pieza en el archivo
                                                }
                                            } //End of Parts

                                            // The title shows the full path of the file just
                                            // opened.
                                            setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: ["+archivo+"]");


                                            JOptionPane.showOptionDialog(this,
                                                    "<html><font size=2>¡Archivo correctamente cargado!",
                                                    "Archivo abierto",
                                                    JOptionPane.DEFAULT_OPTION,
                                                    JOptionPane.INFORMATION_MESSAGE,
                                                    null,
                                                    confirmacion,
                                                    confirmacion[0]);

                                            // Redrawn only after every piece and point has been
                                            // created.
                                            areaTrabajo.dibujar();

                                        } catch (Exception ex){

                                        }
                                    }




                                } catch (Exception ex){

                                }
                            }
                        }

                        else if(guardarAnalisis==1){

                            ////////////// SE ABRE UN NUEVO ANALISIS ///////////////////
                            FileFilter filtro = new VentanaTrabajo.FiltroDiagramaDispersion("Analisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");

                            JFileChooser selector = new JFileChooser() {
                                public void approveSelection(){
                                    if(getDialogType()==OPEN_DIALOG){
                                        File f = getSelectedFile();
                                        if (f.getAbsolutePath().matches("^(?=\\s*\\S).*$")){ //valida que el nombre del archivo no esté en blanco
                                            super.approveSelection();
                                        }
                                    }
                                }
                            };

                            selector.setAcceptAllFileFilterUsed(false);
                            selector.setFileFilter(filtro);

                            selector.setDialogTitle("Abrir análisis");
                            int accion = selector.showOpenDialog(this);

                            if(accion==JFileChooser.APPROVE_OPTION){

                                // Resets the workspace, lists and tabs before reading, the same as
                                // the save-first path, so indices start from zero.
                                areaTrabajo.nuevoAnalisis(); //se restauran los valores por defecto del área de diseño
                                jtTablasDatos.clear();
                                tmModelosTablas.clear();
                                contenido ="";
                                archivo ="";
                                numPiezas=0;

                                jTabbedPane1.removeAll();

                                jTextField_TituloAnalisis.setText("");
                                jButton_ConectarPiezas.setText("<html><font size = 2>Conectar piezas");

                                modificado = false; //el archivo está sin modificaciones
                                guardado = true; //el archivo está guardado

                                archivo = selector.getSelectedFile().getAbsolutePath();
                                try
                                {
                                    Path ruta = Paths.get(archivo);

                                    byte[] lectura = Files.readAllBytes(ruta);
                                    String cadena_auxiliar = new String(lectura, "ISO-8859-1");

                                    contenido = desencriptarContenido(cadena_auxiliar);

                                    // Same fixed layout: title, piece count, then per piece a
                                    // name, RGB, point count and seven lines per point.
                                    String[] descomposicion = contenido.split("\n"); //la información en descomposicion[] está separada en varias secciones de texto separadas una de otra por un salto de línea

                                    String [] columnas = {"Pieza","Color","Información","Línea de caída"};


                                    /////////////// primera línea del archivo - título ////////////////
                                    String auxTitulo = descomposicion[0];
                                    titulo = auxTitulo;
                                    jTextField_TituloAnalisis.setText(titulo);

                                    /////////////// Segunda línea del archivo - número de piezas ////////////////
                                    int auxNumPiezas =Integer.parseInt(descomposicion[1]);
                                    numPiezas = auxNumPiezas;

                                    // Same enabling rule: one or more pieces enables everything,
                                    // zero leaves only the first tab and adding a piece.
                                    if(numPiezas>=1){
                                        jTabbedPane2.setEnabledAt(0,true);
                                        jTabbedPane2.setEnabledAt(1,true);
                                        jTabbedPane2.setEnabledAt(2,true);
                                        jButton_AnadirPiezaTabla.setEnabled(true);
                                        jButton_EditarPieza.setEnabled(true);
                                        jButton_EliminarPieza.setEnabled(true);
                                        jButton_AnadirColor.setEnabled(true);
                                        jButton_EditarColor.setEnabled(true);
                                        jButton_EliminarColor.setEnabled(true);
                                        jButton_ConectarPiezas.setEnabled(true);
                                    }else if(numPiezas==0){
                                        jTabbedPane2.setEnabledAt(0,true);
                                        jTabbedPane2.setEnabledAt(1,false);
                                        jTabbedPane2.setEnabledAt(2,false);
                                        jButton_AnadirPiezaTabla.setEnabled(true);
                                        jButton_EditarPieza.setEnabled(false);
                                        jButton_EliminarPieza.setEnabled(false);
                                        jButton_AnadirColor.setEnabled(false);
                                        jButton_EditarColor.setEnabled(false);
                                        jButton_EliminarColor.setEnabled(false);
                                        jButton_ConectarPiezas.setEnabled(false);
                                    }


                                    /////// Sections of Text: Parts of the data base /////////

                                    int indice = 2; //indice que permite seguir leyendo la información del archivo contenida en descomposicion

                                    //por cada una de las piezas del análisis
                                    for (int i = 0; i < numPiezas; i++) {

                                        //se extrae el nombre de la pieza
                                        String auxNombrePieza = descomposicion[indice]; //Nombre de la pieza
                                        indice++;

                                        //se extrae el color correspondiente a la pieza (en valores RGB)
                                        String auxColores = descomposicion[indice]; //Valor RGB del color asignado a la pieza
                                        indice++;
                                        //Se extrae el número de puntos que tiene la pieza
                                        int auxNumPuntos = Integer.parseInt(descomposicion[indice]); //Número de puntos que tiene la pieza
                                        areaTrabajo.crearPiezaArchivo(auxNombrePieza,Integer.parseInt(auxColores),auxNumPuntos);

                                        //datos para la pestaña Análisis
                                        TableModel modeloTablaAuxiliar = new DefaultTableModel (columnas, 0)
                                        {
                                            public boolean isCellEditable(int fila, int columna) {
                                                boolean editable = false;
                                                if (columna == 0) {
                                                    editable = false;
                                                } else if (columna == 1) {
                                                    editable = false;
                                                } else if (columna == 2) {
                                                    editable = true;
                                                } else if (columna == 3) {
                                                    editable = true;
                                                }

                                                return editable;
                                            }

                                            public Class <?> getColumnClass (int columna){
                                                Class cl = Object.class;

                                                if(columna==0){
                                                    return String.class;
                                                }
                                                else if(columna==1){
                                                    return String.class;
                                                }
                                                else if(columna ==2){
                                                    return Boolean.class;
                                                }
                                                else if(columna==3){
                                                    return Boolean.class;
                                                }

                                                return cl;
                                            }




                                        };

                                        JTable jtNuevaTablaAuxiliar = new JTable(modeloTablaAuxiliar);

                                        jtNuevaTablaAuxiliar.getModel().addTableModelListener(new TableModelListener() {
                                            @Override
                                            public void tableChanged(TableModelEvent e) {
                                                int fila, numeroColumna;

                                                boolean valorCambiado;
                                                TableModel modeloAuxiliar = (TableModel) e.getSource();
                                                numeroColumna = e.getColumn();

                                                // The selected tab index is used as the piece index;
                                                // tabs and pieces are added in the same order.
                                                int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();

                                                // Row-insert events during loading report all
                                                // columns, so only user checkbox edits reach the
                                                // points.
                                                if (numeroColumna == 2) { //si se realiza un cambio en la columna de visualización (se muestra o no el punto
                                                    fila = e.getFirstRow();
                                                    valorCambiado = (Boolean) modeloAuxiliar.getValueAt(fila, numeroColumna);

                                                    areaTrabajo.piezas.get(pestanaSeleccionada).puntos.get(fila).setMostrarRepresentacion(valorCambiado);
                                                    areaTrabajo.redraw();
                                                } else if (numeroColumna == 3) {
                                                    fila = e.getFirstRow();
                                                    valorCambiado = (Boolean) modeloAuxiliar.getValueAt(fila, numeroColumna);

                                                    areaTrabajo.piezas.get(pestanaSeleccionada).puntos.get(fila).setLineaCaida(valorCambiado);
                                                    areaTrabajo.redraw();
                                                }

                                            }
                                        });

                                        jtNuevaTablaAuxiliar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                                        jtNuevaTablaAuxiliar.getTableHeader().setReorderingAllowed(false); //bloque el poder arrastrar y reposicionar las columnas
                                        jtNuevaTablaAuxiliar.getTableHeader().setResizingAllowed(false); //Bloque el poder cambiar el tamaño horizontál de las columnas

                                        tmModelosTablas.add(modeloTablaAuxiliar);
                                        jtTablasDatos.add(jtNuevaTablaAuxiliar);

                                        JScrollPane jspNuevoPanel = new JScrollPane(jtNuevaTablaAuxiliar);
                                        jtNuevaTablaAuxiliar.setFillsViewportHeight(true);

                                        BufferedImage img = new BufferedImage( 16, 16, BufferedImage.TYPE_INT_ARGB);
                                        Graphics grp = img.createGraphics();
                                        grp.setColor(new Color(Integer.parseInt(auxColores)));
                                        grp.fillRect(0, 0, 15, 15);
                                        ImageIcon icono = new ImageIcon(img);

                                        jTabbedPane1.addTab(auxNombrePieza,icono,jspNuevoPanel);

                                        // Zero points: one step moves from the count line to the
                                        // next piece's name.
                                        if(auxNumPuntos==0) { //en el caso de que se tengan cero coordenadas o puntos asignados, se pasa a la siguiente pieza
                                            indice ++;
                                        }
                                        else{

                                            //// se agregan todos los puntos a sus correspondientes tablas

                                            //por cada uno de los puntos que contenga la pieza correspondiente
                                            for (int j = 0; j < auxNumPuntos; j++) {

                                                // Increment before each read, because indice starts
                                                // on the count line.
                                                indice++;
                                                String auxPertenencia = descomposicion[indice]; //pertenencia
                                                indice++;
                                                String auxMunsell = descomposicion[indice]; //valor munsell
                                                indice++;
                                                float auxCX = Float.parseFloat(descomposicion[indice]); //coordenada X
                                                indice++;
                                                float auxCY = Float.parseFloat(descomposicion[indice]); //coordenada Y
                                                indice++;
                                                float auxCZ = Float.parseFloat(descomposicion[indice]);
                                                indice++;
                                                boolean auxRepresentacion = Boolean.parseBoolean(descomposicion[indice]); //Si se era visible o no el punto
                                                indice++;
                                                boolean auxCaida = Boolean.parseBoolean(descomposicion[indice]); //Si se era visible o no la linea de caida del punto

                                                areaTrabajo.piezas.get(i).crearPuntoArchivo(auxPertenencia,auxMunsell,auxCX,auxCY,auxCZ,auxRepresentacion,auxCaida);

                                                DefaultTableModel modeloAuxiliar = (DefaultTableModel)jtTablasDatos.get(i).getModel();
                                                modeloAuxiliar.addRow(new Object[]
                                                        {
                                                                auxPertenencia,
                                                                auxMunsell,
                                                                auxRepresentacion,
                                                                auxCaida
                                                        });
                                            }
                                            // Moves from the last field of the final point to the
                                            // next piece's name.
                                            indice++; //se avanza a la línea con la que comienza la siguiente pieza en el archivo
                                        }
                                    } //End of Parts

                                    setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: ["+archivo+"]");



                                    Object[] confirmacion = {"Aceptar"};
                                    JOptionPane.showOptionDialog(this,
                                            "<html><font size=2>¡Archivo correctamente cargado!",
                                            "Archivo abierto",
                                            JOptionPane.DEFAULT_OPTION,
                                            JOptionPane.INFORMATION_MESSAGE,
                                            null,
                                            confirmacion,
                                            confirmacion[0]);

                                    areaTrabajo.dibujar();

                                } catch (Exception ex){

                                }
                            }
                        }
                    } else if (guardado){

                        ////////////// SE ABRE UN NUEVO ANALISIS ///////////////////
                        FileFilter filtro = new VentanaTrabajo.FiltroDiagramaDispersion("Analisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");

                        JFileChooser selector = new JFileChooser() {
                            public void approveSelection(){
                                if(getDialogType()==OPEN_DIALOG){
                                    File f = getSelectedFile();
                                    if (f.getAbsolutePath().matches("^(?=\\s*\\S).*$")){ //valida que el nombre del archivo no esté en blanco
                                        super.approveSelection();
                                    }
                                }
                            }
                        };

                        selector.setAcceptAllFileFilterUsed(false);
                        selector.setFileFilter(filtro);

                        selector.setDialogTitle("Abrir análisis");
                        int accion = selector.showOpenDialog(this);

                        if(accion==JFileChooser.APPROVE_OPTION){

                            // Clears pieces, tables, models and tabs so the indices of the new
                            // file start at zero.
                            areaTrabajo.nuevoAnalisis(); //se restauran los valores por defecto del área de diseño
                            jtTablasDatos.clear();
                            tmModelosTablas.clear();
                            contenido ="";
                            archivo ="";
                            numPiezas=0;

                            jTextField_TituloAnalisis.setText("");
                            jButton_ConectarPiezas.setText("<html><font size = 2>Conectar piezas");

                            jTabbedPane1.removeAll();

                            modificado = false; //el archivo está sin modificaciones
                            guardado = true; //el archivo está guardado

                            archivo = selector.getSelectedFile().getAbsolutePath();
                            try
                            {
                                Path ruta = Paths.get(archivo);

                                byte[] lectura = Files.readAllBytes(ruta);
                                String cadena_auxiliar = new String(lectura, "ISO-8859-1");

                                contenido = desencriptarContenido(cadena_auxiliar);

                                // Same line layout as written by the save code.
                                String[] descomposicion = contenido.split("\n"); //la información en descomposicion[] está separada en varias secciones de texto separadas una de otra por un salto de línea

                                String [] columnas = {"Pieza","Color","Información","Línea de caída"};


                                /////////////// primera línea del archivo - título ////////////////
                                String auxTitulo = descomposicion[0];
                                titulo = auxTitulo;
                                jTextField_TituloAnalisis.setText(titulo);

                                /////////////// Segunda línea del archivo - número de piezas ////////////////
                                int auxNumPiezas =Integer.parseInt(descomposicion[1]);
                                numPiezas = auxNumPiezas;

                                // Same enabling rule as the other open paths.
                                if(numPiezas>=1){
                                    jTabbedPane2.setEnabledAt(0,true);
                                    jTabbedPane2.setEnabledAt(1,true);
                                    jTabbedPane2.setEnabledAt(2,true);
                                    jButton_AnadirPiezaTabla.setEnabled(true);
                                    jButton_EditarPieza.setEnabled(true);
                                    jButton_EliminarPieza.setEnabled(true);
                                    jButton_AnadirColor.setEnabled(true);
                                    jButton_EditarColor.setEnabled(true);
                                    jButton_EliminarColor.setEnabled(true);
                                    jButton_ConectarPiezas.setEnabled(true);
                                }else if(numPiezas==0){
                                    jTabbedPane2.setEnabledAt(0,true);
                                    jTabbedPane2.setEnabledAt(1,false);
                                    jTabbedPane2.setEnabledAt(2,false);
                                    jButton_AnadirPiezaTabla.setEnabled(true);
                                    jButton_EditarPieza.setEnabled(false);
                                    jButton_EliminarPieza.setEnabled(false);
                                    jButton_AnadirColor.setEnabled(false);
                                    jButton_EditarColor.setEnabled(false);
                                    jButton_EliminarColor.setEnabled(false);
                                    jButton_ConectarPiezas.setEnabled(false);
                                }


                                /////// Sections of Text: Parts of the data base /////////

                                int indice = 2; //indice que permite seguir leyendo la información del archivo contenida en descomposicion

                                //por cada una de las piezas del análisis
                                for (int i = 0; i < numPiezas; i++) {

                                    //se extrae el nombre de la pieza
                                    String auxNombrePieza = descomposicion[indice]; //Nombre de la pieza
                                    indice++;

                                    //se extrae el color correspondiente a la pieza (en valores RGB)
                                    String auxColores = descomposicion[indice]; //Valor RGB del color asignado a la pieza
                                    indice++;
                                    //Se extrae el número de puntos que tiene la pieza
                                    int auxNumPuntos = Integer.parseInt(descomposicion[indice]); //Número de puntos que tiene la pieza
                                    areaTrabajo.crearPiezaArchivo(auxNombrePieza,Integer.parseInt(auxColores),auxNumPuntos);

                                    //datos para la pestaña Análisis
                                    TableModel modeloTablaAuxiliar = new DefaultTableModel (columnas, 0)
                                    {
                                        public boolean isCellEditable(int fila, int columna) {
                                            boolean editable = false;
                                            if (columna == 0) {
                                                editable = false;
                                            } else if (columna == 1) {
                                                editable = false;
                                            } else if (columna == 2) {
                                                editable = true;
                                            } else if (columna == 3) {
                                                editable = true;
                                            }

                                            return editable;
                                        }

                                        public Class <?> getColumnClass (int columna){
                                            Class cl = Object.class;

                                            if(columna==0){
                                                return String.class;
                                            }
                                            else if(columna==1){
                                                return String.class;
                                            }
                                            else if(columna ==2){
                                                return Boolean.class;
                                            }
                                            else if(columna==3){
                                                return Boolean.class;
                                            }

                                            return cl;
                                        }




                                    };

                                    JTable jtNuevaTablaAuxiliar = new JTable(modeloTablaAuxiliar);

                                    jtNuevaTablaAuxiliar.getModel().addTableModelListener(new TableModelListener() {
                                        @Override
                                        public void tableChanged(TableModelEvent e) {
                                            int fila, numeroColumna;

                                            boolean valorCambiado;
                                            TableModel modeloAuxiliar = (TableModel) e.getSource();
                                            numeroColumna = e.getColumn();

                                            // Tab index and piece index must match for this
                                            // lookup.
                                            int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();

                                            // Only checkbox edits in columns 2 and 3 update the
                                            // points; row inserts report all columns.
                                            if (numeroColumna == 2) { //si se realiza un cambio en la columna de visualización (se muestra o no el punto
                                                fila = e.getFirstRow();
                                                valorCambiado = (Boolean) modeloAuxiliar.getValueAt(fila, numeroColumna);

                                                areaTrabajo.piezas.get(pestanaSeleccionada).puntos.get(fila).setMostrarRepresentacion(valorCambiado);
                                                areaTrabajo.redraw();
                                            } else if (numeroColumna == 3) {
                                                fila = e.getFirstRow();
                                                valorCambiado = (Boolean) modeloAuxiliar.getValueAt(fila, numeroColumna);

                                                areaTrabajo.piezas.get(pestanaSeleccionada).puntos.get(fila).setLineaCaida(valorCambiado);
                                                areaTrabajo.redraw();
                                            }

                                        }
                                    });

                                    jtNuevaTablaAuxiliar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                                    jtNuevaTablaAuxiliar.getTableHeader().setReorderingAllowed(false); //bloque el poder arrastrar y reposicionar las columnas
                                    jtNuevaTablaAuxiliar.getTableHeader().setResizingAllowed(false); //Bloque el poder cambiar el tamaño horizontál de las columnas

                                    tmModelosTablas.add(modeloTablaAuxiliar);
                                    jtTablasDatos.add(jtNuevaTablaAuxiliar);

                                    JScrollPane jspNuevoPanel = new JScrollPane(jtNuevaTablaAuxiliar);
                                    jtNuevaTablaAuxiliar.setFillsViewportHeight(true);

                                    BufferedImage img = new BufferedImage( 16, 16, BufferedImage.TYPE_INT_ARGB);
                                    Graphics grp = img.createGraphics();
                                    grp.setColor(new Color(Integer.parseInt(auxColores)));
                                    grp.fillRect(0, 0, 15, 15);
                                    ImageIcon icono = new ImageIcon(img);

                                    jTabbedPane1.addTab(auxNombrePieza,icono,jspNuevoPanel);

                                    // Zero points: step from the count line to the next piece's
                                    // name line.
                                    if(auxNumPuntos==0) { //en el caso de que se tengan cero coordenadas o puntos asignados, se pasa a la siguiente pieza
                                        indice ++;
                                    }
                                    else{

                                        //// se agregan todos los puntos a sus correspondientes tablas

                                        //por cada uno de los puntos que contenga la pieza correspondiente
                                        for (int j = 0; j < auxNumPuntos; j++) {

                                            // Pre-increment, because indice still points at the
                                            // count line.
                                            indice++;
                                            String auxPertenencia = descomposicion[indice]; //pertenencia
                                            indice++;
                                            String auxMunsell = descomposicion[indice]; //valor munsell
                                            indice++;
                                            float auxCX = Float.parseFloat(descomposicion[indice]); //coordenada X
                                            indice++;
                                            float auxCY = Float.parseFloat(descomposicion[indice]); //coordenada Y
                                            indice++;
                                            float auxCZ = Float.parseFloat(descomposicion[indice]);
                                            indice++;
                                            boolean auxRepresentacion = Boolean.parseBoolean(descomposicion[indice]); //Si se era visible o no el punto
                                            indice++;
                                            boolean auxCaida = Boolean.parseBoolean(descomposicion[indice]); //Si se era visible o no la linea de caida del punto

                                            areaTrabajo.piezas.get(i).crearPuntoArchivo(auxPertenencia,auxMunsell,auxCX,auxCY,auxCZ,auxRepresentacion,auxCaida);

                                            DefaultTableModel modeloAuxiliar = (DefaultTableModel)jtTablasDatos.get(i).getModel();
                                            modeloAuxiliar.addRow(new Object[]
                                                    {
                                                            auxPertenencia,
                                                            auxMunsell,
                                                            auxRepresentacion,
                                                            auxCaida
                                                    });
                                        }
                                        // Moves to the first line of the next piece.
                                        indice++; //se avanza a la línea con la que comienza la siguiente pieza en el archivo
                                    }
                                } //End of Parts

                                setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: ["+archivo+"]");



                                Object[] confirmacion = {"Aceptar"};
                                JOptionPane.showOptionDialog(this,
                                        "<html><font size=2>¡Archivo correctamente cargado!",
                                        "Archivo abierto",
                                        JOptionPane.DEFAULT_OPTION,
                                        JOptionPane.INFORMATION_MESSAGE,
                                        null,
                                        confirmacion,
                                        confirmacion[0]);

                                areaTrabajo.dibujar();

                            } catch (Exception ex){

                            }
                        }
                    }
                }

}
