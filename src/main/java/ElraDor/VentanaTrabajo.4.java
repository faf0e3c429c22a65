package ElraDor;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Main window. It holds one table per plane and passes each change to the work area.
 */
public class VentanaTrabajo extends JFrame {
    int numPiezas = 0;
    //Archivo en el que se está guardando la información supervisada
    String archivo = "";
    //Auxiliares para saber si el archivo no se ha modificado o guardado
    boolean modificado  = false;
    boolean guardado  = false;
    //Tabla para contener la información supervisada
    ArrayList<JTable>jtTablasDatos = new ArrayList<JTable>();
    /**
     * There is one entry per plane, in tab order.
     */
    ArrayList<TableModel>tmModelosTablas = new ArrayList<TableModel>();
    AreaTrabajo areaTrabajo;

    private void jButton_AnadirColorActionPerformed(java.awt.event.ActionEvent evt) {
      // The selected tab index is used as the index into jtTablasDatos and areaTrabajo.piezas, so
      // these lists must stay in the same order as the tabs. The plane dialog below keeps that
      // order by appending the table, the tab and the piece in one step.
      int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();
      //Se crea el panel con los datos requeridos
      String valoresTono[] = {"R","YR","Y","GY","G","BG","B","PB","P","RP"};
      // -1 marks a value that has not yet been read. Each one is overwritten before it is used.
      float tono = -1;
      float valor = -1;
      float croma = -1;
      int seleccionTono = -1;
      final JTextField jtfPieza = new JTextField(20);
      final JTextField jtfTono = new JTextField(5);
      final JComboBox jcbTono = new JComboBox(valoresTono);
      final JTextField jtfValor = new JTextField(5);
      final JTextField jtfCroma = new JTextField(5);
      final JPanel jpOpciones = new JPanel();
      jpOpciones.add(new JLabel("Pieza: "));
      jpOpciones.add(jtfPieza);
      jpOpciones.add(new JLabel("Tono: "));
      jpOpciones.add(jtfTono);
      jpOpciones.add(jcbTono);
      jpOpciones.add(new JLabel("Valor: "));
      jpOpciones.add(jtfValor);
      jpOpciones.add(new JLabel("Croma: "));
      jpOpciones.add(jtfCroma);    
      //Se le muestran los datos al usuario
      int resultado = JOptionPane.showConfirmDialog(null, jpOpciones, "Escribe los valores de color de la pieza", 
              //Botones de opciones
              JOptionPane.OK_CANCEL_OPTION);
      //El usuario oprime OK
      if(resultado == JOptionPane.OK_OPTION){ 
        //Se requiere una pieza
        if(jtfPieza.getText().matches("^(?=\\s*\\S).*$")){
          String pertenencia = jtfPieza.getText();
          //Se requirere un valor de tono
          if(jtfTono.getText().matches("^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")){
            tono = Float.parseFloat(jtfTono.getText());
            //El tono se encuentra entre 0 y 10
            if(tono >= 0 && tono <= 10){
              //Se requiere un valor de valor
              if(jtfValor.getText().matches("^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")){
                valor = Float.parseFloat(jtfValor.getText());
                //El valor se encuentra entre 0 y 10
                if(valor >= 0 && valor <= 10){
                  //Se requiere un valor de croma
                  if(jtfCroma.getText().matches("^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")){
                    croma = Float.parseFloat(jtfCroma.getText());
                    //El croma se encuentra entre 0 y 10
                    if(croma >= 0 && croma <= 10){
                      // Floats concatenate with a decimal part, so tono 5, "YR", valor 4 and croma
                      // 6 give "5.0 YR 4.0 / 6.0".
                      String nuevoValor = new String(tono+" "+jcbTono.getSelectedItem().toString()+" "+valor+" / "+croma);
                      //Se agrega el valor a la tabla de datos
                      DefaultTableModel modeloAuxiliar = (DefaultTableModel)jtTablasDatos.get(pestanaSeleccionada).getModel();
                      //Se agrega el valor a la tabla
                      modeloAuxiliar.addRow(new Object[]{pertenencia,nuevoValor,true,false});
                      //Se agrega el valor al área de trabajo
                      areaTrabajo.piezas.get(pestanaSeleccionada).anadirPunto(pertenencia, nuevoValor);
                      //Se indica que ha sido modificado el archivo
                      modificado = true;
                      // The trailing "*" in the title marks unsaved changes. With no file name
                      // yet, the title shows "[Nuevo análisis]" instead.
                      guardado = false;
                      if(!archivo.equals(""))
                        this.setTitle("Análisis Semiótico de Dispersion Cromática - versión 1.2: ["+archivo+"]*");
                      else if(archivo.equals(""))
                        this.setTitle("Analisis Semiótico de Dispersion Cromatica - versión 1.2: "+"[Nuevo análisis]*");
                    } 
                    //El croma no se encuentra entre 0 y 10
                    else{
                      // When an options array is given, JOptionPane shows those buttons instead of
                      // the option type. The dialog therefore has only the single "Aceptar"
                      // button.
                      Object[] confirmacion = {"Aceptar"};
                      JOptionPane.showOptionDialog(this, 
                        "<html><font size=2>El parámetro Croma debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10."
                        , "Error en parámetro Croma",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                    }                                       
                  }
                  //El croma es incorrecto
                  else{
                    Object[] confirmacion = {"Aceptar"};
                    JOptionPane.showOptionDialog(this, 
                      "<html><font size=2>El parámetro Croma debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10."
                      , "Error en parámetro Croma",
                      JOptionPane.YES_NO_OPTION,
                      JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                  }                                     
                }
                //El valor no se encuentra entre 0 y 10
                else{
                  Object[] confirmacion = {"Aceptar"};
                  JOptionPane.showOptionDialog(this, 
                    "<html><font size=2>El parámetro Valor debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10."
                    , "Error en parámetro Valor",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                }                                     
              }
              //El valor es incorrecto
              else{
                Object[] confirmacion = {"Aceptar"};
                JOptionPane.showOptionDialog(this, 
                  "<html><font size=2>El parámetro Valor debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10."
                  , "Error en parámetro Valor",
                  JOptionPane.YES_NO_OPTION,
                  JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
              }                                                      
            }
            //El tono no se encuentra entre 0 y 10
            else{
              Object[] confirmacion = {"Aceptar"};
              JOptionPane.showOptionDialog(this, 
                "<html><font size=2>El parámetro Tono debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10."
                , "Error en parámetro Tono",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
            }                                    
          }
          //El tono es incorrecto
          else{
            Object[] confirmacion = {"Aceptar"};
            JOptionPane.showOptionDialog(this, 
              "<html><font size=2>El parámetro Tono debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10."
              , "Error en parámetro Tono",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
          }
        }                          
        //La pieza está vacía o solo contiene espacios
        else{
          Object[] confirmacion = {"Aceptar"};
          JOptionPane.showOptionDialog(this, 
            "<html><font size=2>El parámetro Pieza debe estar<br/>compuesto de caracteres, números y espacios."
            , "Error en parámetro Pieza",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
        }
      }
    }
    
    /**
     * Creates a new plane: a table, a tab with a color icon, and a piece in the work area, all
     * appended at the same index.
     */
    private void jButton_AnadirPiezaTablaActionPerformed(java.awt.event.ActionEvent evt) {
      String nombrePieza  = "";
      final JTextField jtfNombrePieza = new JTextField(20);
      final JPanel jpDialogoNuevaPieza = new JPanel();
      jpDialogoNuevaPieza.add(new JLabel("Escribe el nombre del plano: "));
      jpDialogoNuevaPieza.add(jtfNombrePieza);
      int resultado = JOptionPane.showConfirmDialog(null, jpDialogoNuevaPieza, "Crear nuevo plano", 
              //Botones de opciones
              JOptionPane.OK_CANCEL_OPTION);
      //El usuario oprime OK
      if(resultado == JOptionPane.OK_OPTION){
        nombrePieza = jtfNombrePieza.getText();
        //El nombre del plano no puede estar vacío ni contener solo espacios
        if(nombrePieza.matches("^(?=\\s*\\S).*$")){
          //Se obtiene el color para los valores del nuevo plano a agregar
          Color colorSeleccionado = JColorChooser.showDialog(this, "Selecciona un color para "
                  + "los valores correspondientes al plano "+nombrePieza,Color.BLACK);
          //El color es válido
          if(colorSeleccionado != null){
            //Se crea una nueva tabla que represente al nuevo plano
            String columnas[] = {"Pieza", "Color", "Información", "Línea de caída"};
            // Columns 0 and 1 are read-only, and only the two Boolean columns can be edited by the
            // user.
            TableModel modeloTablaAuxiliar = new DefaultTableModel(columnas, 0){   
              @Override
              public boolean isCellEditable(int fila, int columna){
                boolean editable = false;
                  if(columna == 0)
                    editable = false;
                  else if(columna == 1)
                    editable = false;
                  else if(columna == 2 )
                    editable = true;
                  else if(columna == 3 )
                    editable = true;
              return editable;
              }
              @Override
              public Class<?> getColumnClass(int columna) {
                Class cl = Object.class;
                if(columna == 0)
                  cl = String.class;
                if(columna == 1)
                  cl = String.class;
                else if(columna == 2 )
                  cl = Boolean.class;
                else if(columna == 3 )
                  cl = Boolean.class;
                return cl;
              }
            };
            final JTable jtNuevaTablaAuxiliar = new JTable(modeloTablaAuxiliar);
            jtNuevaTablaAuxiliar.getModel().addTableModelListener(new TableModelListener() {
              @Override
              public void tableChanged(TableModelEvent e) {
                TableModel modeloAuxiliar = (TableModel)e.getSource();
                // A row added with addRow reports every column (TableModelEvent.ALL_COLUMNS, -1).
                // Such an event matches neither branch, so adding a row changes no point.
                int numeroColumna = e.getColumn();
                // The selected tab is used rather than the table that fired the event. An edit can
                // only come from the table on the visible tab.
                int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();
                //Se cambio la visibilidad de un punto
                if(numeroColumna == 2){
                  // fila is a model row. It doubles as the index into puntos because rows and
                  // points are appended together.
                  int fila =  e.getFirstRow();
                  boolean valorCambiado = (Boolean)modeloAuxiliar.getValueAt(fila, numeroColumna);
                  areaTrabajo.piezas.get(pestanaSeleccionada).puntos.get(fila).setMostrarRepresentacion(valorCambiado);
                  //Se mustran los cambios
                  areaTrabajo.redraw();
                }
                //Se dibuja la línea de caida de valores
                else if(numeroColumna == 3){
                  int fila =  e.getFirstRow();
                  boolean valorCambiado = (Boolean)modeloAuxiliar.getValueAt(fila, numeroColumna);
                  areaTrabajo.piezas.get(pestanaSeleccionada).puntos.get(fila).setLineaCaida(valorCambiado);
                  //Se mustran los cambios
                  areaTrabajo.redraw();
                }
              }
            });
            // Header reordering is off, so the columns always appear in the fixed order the
            // listener's numbers assume.
            jtNuevaTablaAuxiliar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jtNuevaTablaAuxiliar.getTableHeader().setReorderingAllowed(false);
            jtNuevaTablaAuxiliar.getTableHeader().setResizingAllowed(false);
            //Se guarda el nuevo modelo creado
            tmModelosTablas.add(modeloTablaAuxiliar);
            //Se guarda el nuevo JTable creado
            jtTablasDatos.add(jtNuevaTablaAuxiliar);
            //Se incrementa el número de piezas analizadas
            numPiezas++;
            JScrollPane jspNuevoPanel = new JScrollPane(jtNuevaTablaAuxiliar);
            jtNuevaTablaAuxiliar.setFillsViewportHeight(true);
            // The icon is 16x16 ARGB. fillRect(0, 0, 15, 15) covers only pixels 0 to 14, so the
            // last row and column stay transparent.
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            //Bastidor donde se dibuja la imagen
            Graphics grp = img.createGraphics();
            grp.setColor(colorSeleccionado);
            //Se rellena el bastidor con un solo color
            grp.fillRect(0, 0, 15, 15);
            //Se crea el ícono
            ImageIcon icono = new ImageIcon(img);
            //Se agrega el nuevo panel para la pieza creada
            jTabbedPane1.addTab(nombrePieza, icono, jspNuevoPanel);
            //Se agrega la pieza al área de trabajo
            areaTrabajo.anadirPieza(nombrePieza, colorSeleccionado.getRGB());
            //Se indica que ha sido modificado el archivo
            modificado = true;
            guardado = false;
            //Se habilita el uso de algunos botones
            jTabbedPane2.setEnabledAt(1, true);
            jTabbedPane2.setEnabledAt(2, true);
            jButton_AnadirPiezaTabla.setEnabled(true);
            jButton_EditarPieza.setEnabled(true);
            jButton_EliminarPieza.setEnabled(true);
            jButton_AnadirColor.setEnabled(true);
            jButton_EditarColor.setEnabled(true);
            jButton_EliminarColor.setEnabled(true);
            jButton_ConectarPiezas.setEnabled(true);   
            if(!archivo.equals(""))
                this.setTitle("Análisis Semiótico de Dispersion Cromática - versión 1.2: ["+archivo+"]*");
            else if(archivo.equals(""))
                this.setTitle("Analisis Semiotico de Dispersion Crom\u00E1tica - versi\u00F3n 1.2: "+"[Nuevo análisis]*");
          }
          //El color es inválido
          else{
            Object[] confirmacion = {"<html><font size=2>Aceptar"};
            JOptionPane.showOptionDialog(this, 
              "<html><font size=2>Es necesario seleccionar un color<br/>que represente a las piezas asociadas a un mismo plano."
              , "Error en color de plano",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
          }
        }
        //El nombre del plano es inválido
        else{
          Object[] confirmacion = {"<html><font size=2>Aceptar"};
          JOptionPane.showOptionDialog(this, 
            "<html><font size=2>El nombre del identificador<br/>únicamente puede estar compuesto de<br/>caracteres, números y espacios entre ellos."
            , "Error en nombre de identificador",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
        }
      }
    }

    private void jButton_RotarYPositivaActionPerformed(java.awt.event.ActionEvent evt) {
      areaTrabajo.rotarXNegativa();
    }

    private void jButton_RotarXNegativaActionPerformed(java.awt.event.ActionEvent evt) {
      areaTrabajo.rotarYPositiva();
    }

    private void jButton_RotarXPositivaActionPerformed(java.awt.event.ActionEvent evt) {
      areaTrabajo.rotarYNegativa();
    }

    private void jButton_RotarYNegativaActionPerformed(java.awt.event.ActionEvent evt) {
      areaTrabajo.rotarXPositiva();
    }

    private void jButton_GuardarImagenActionPerformed(java.awt.event.ActionEvent evt) {
      guardarImagen();
    }

    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private JButton jButton_AnadirColor;
    private JButton jButton_AnadirPiezaTabla;
    private JButton jButton_ConectarPiezas;
    private JButton jButton_EditarColor;
    private JButton jButton_EditarPieza;
    private JButton jButton_EliminarColor;
    private JButton jButton_EliminarPieza;
}
