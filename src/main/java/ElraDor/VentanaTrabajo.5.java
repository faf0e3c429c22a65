package ElraDor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class VentanaTrabajo extends javax.swing.JFrame {
    //Declaracion de atributos de objetos
    AreaTrabajo areaTrabajo;
    
    //Declaracion de objetos JTable y JTabbedPane
    private javax.swing.JTabbedPane jTabbedPane1;
    
    //Declaracion de atributos de JFrame Ventana_Trabajo
    ArrayList<javax.swing.JTable> jtTablasDatos;
    private javax.swing.JTabbedPane jTabbedPane2;
    boolean modificado;
    boolean guardado;
    int numPiezas;
    String archivo;
    
    //Declaracion de botones de control de las piezas y sus datos
    private javax.swing.JButton jButton_AnadirColor;
    private javax.swing.JButton jButton_AnadirPiezaTabla;
    private javax.swing.JButton jButton_ConectarPiezas;
    private javax.swing.JButton jButton_EditarColor;
    private javax.swing.JButton jButton_EditarPieza;
    private javax.swing.JButton jButton_EliminarColor;
    private javax.swing.JButton jButton_EliminarPieza;
    
    //Eventos de la interfaz grafica de VentanaTrabajo
    //Eventos de botones para los controles de las piezas y sus datos
    private void jButton_EditarColorActionPerformed(java.awt.event.ActionEvent evt) {
        //Obtencion del indice de la pieza seleccionada
        int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();
        //Definicion del indice de la fila seleccionada
        int indiceSeleccionado = -1;
        
        //Definicion de parametros para nueva cadena de formato de color de la pieza
        String[] valoresTono = {"R", "YR", "Y", "GY", "G", "BG", "B", "PB", "P", "RP"};
        float tono = -1;
        float valor = -1;
        float croma = -1;
        
        //Validacion de que exista almenos una pieza para editar
        if(jtTablasDatos.get(pestanaSeleccionada).getRowCount() >= 1) {
            //Obtencion del indice de la fila seleccionada
            indiceSeleccionado = jtTablasDatos.get(pestanaSeleccionada).getSelectedRow();
            //Validacion de una fila fue seleccionada
            if(indiceSeleccionado >= 0) {
                //Obtencion de la informacion de la pieza seleccionada
                String pertenenciaSeleccionada = (String) jtTablasDatos.get(pestanaSeleccionada).getModel().getValueAt(indiceSeleccionado, 0);
                String cadenaSeleccionada = (String) jtTablasDatos.get(pestanaSeleccionada).getModel().getValueAt(indiceSeleccionado, 1);
                // Columns 2 and 3 hold Boolean values. The unboxing cast assumes they are never
                // null.
                boolean mostrarLetrero = (Boolean) jtTablasDatos.get(pestanaSeleccionada).getModel().getValueAt(indiceSeleccionado, 2);
                boolean lineaCaida = (Boolean) jtTablasDatos.get(pestanaSeleccionada).getModel().getValueAt(indiceSeleccionado, 3);
                
                //Obtencion de los valores separados del color seleccionado
                String[] cadenaSeparada = cadenaSeleccionada.split(" ");
                // The color text is expected as tone, hue family, value, a slash and chroma,
                // separated by single spaces. For example, "5.0 YR 4.0 / 6.0" splits into five
                // tokens, so index 3 holds the "/" and chroma sits at index 4.
                tono = Float.parseFloat(cadenaSeparada[0]);
                valor = Float.parseFloat(cadenaSeparada[2]);
                croma = Float.parseFloat(cadenaSeparada[4]);             
                
                //Creacion del objeto swing del JTextField para la pertenencia
                JTextField jtfPertenencia = new JTextField(20);
                jtfPertenencia.setText(pertenenciaSeleccionada);
                //Creacion del objeto swing de JTextField y JComboBox para el tono
                JTextField jtfTono = new JTextField(5);
                jtfTono.setText(cadenaSeparada[0]);
                JComboBox jcbTono = new JComboBox(valoresTono);
                // The cases follow the order of valoresTono, so each family selects its own
                // position in the combo box. A family not in the list leaves the combo box on its
                // first entry.
                switch(cadenaSeparada[1]) {
                    case "R":
                        jcbTono.setSelectedIndex(0);
                        break;
                    case "YR":
                        jcbTono.setSelectedIndex(1);
                        break;
                    case "Y":
                        jcbTono.setSelectedIndex(2);
                        break;
                    case "GY":
                        jcbTono.setSelectedIndex(3);
                        break;
                    case "G":
                        jcbTono.setSelectedIndex(4);
                        break;
                    case "BG":
                        jcbTono.setSelectedIndex(5);
                        break;
                    case "B":
                        jcbTono.setSelectedIndex(6);
                        break;
                    case "PB":
                        jcbTono.setSelectedIndex(7);
                        break;
                    case "P":
                        jcbTono.setSelectedIndex(8);
                        break;
                    case "RP":
                        jcbTono.setSelectedIndex(9);
                        break;
                }
                //Creacion del objeto swing de JTextField para el valor
                JTextField jtfValor = new JTextField(5);
                jtfValor.setText(cadenaSeparada[2]);
                //Creacion del objeto swing de JTextField para el croma
                JTextField jtfCroma = new JTextField(5);
                jtfCroma.setText(cadenaSeparada[4]);
                
                //Creacion del objeto swing JPanel para el dialogo de opciones de pertenencia
                JPanel jpDialogoOpciones = new JPanel();
                //Agregacion de las etiquetas para la pertenencia
                jpDialogoOpciones.add(new JLabel("Pieza: "));
                jpDialogoOpciones.add(jtfPertenencia);
                //Agregacion de las etiquetas para el tono
                jpDialogoOpciones.add(new JLabel("Tono: "));
                jpDialogoOpciones.add(jtfTono);
                jpDialogoOpciones.add(jcbTono);
                //Agregacion de las etiquetas para el valor
                jpDialogoOpciones.add(new JLabel("Valor: "));
                jpDialogoOpciones.add(jtfValor);
                //Agregacion de las etiquetas para el croma
                jpDialogoOpciones.add(new JLabel("Croma: "));
                jpDialogoOpciones.add(jtfCroma);
                //Definicion del objeto swing JOptionPane para capturar las opciones del usuario
                int resultado = JOptionPane.showConfirmDialog(null, jpDialogoOpciones, "Escribe los nuevos valores de color de la pieza", JOptionPane.OK_CANCEL_OPTION);
                //Validacion de aceptacion de los valores
                if(resultado == JOptionPane.OK_OPTION) {
                    //Validacion del formato y contenido de la nueva pertenencia de la pieza
                    if(jtfPertenencia.getText().matches("^(?=\\s*\\S).*$")){
                        //Obtencion del nuevo texto de la pertenencia en caso de haber sido modificado
                        pertenenciaSeleccionada = jtfPertenencia.getText();
                        
                        //Validacion del formato y contenido del tono
                        if(jtfTono.getText().matches("^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) {
                            tono = Float.parseFloat(jtfTono.getText());
                            // The numeric check runs after the pattern check because the pattern
                            // bounds only the form, not the size. Tone must lie between 0 and 10
                            // inclusive.
                            if(tono >= 0 && tono <= 10) {
                                //Validacion del formato y contenido del valor
                                if(jtfValor.getText().matches("^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) {
                                    valor = Float.parseFloat(jtfValor.getText());
                                    // Value uses the same inclusive 0 to 10 range as tone.
                                    if(valor >= 0 && valor <= 10) {
                                        //Validacion del formato y contenido del croma
                                        if(jtfCroma.getText().matches("^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) {
                                            croma = Float.parseFloat(jtfCroma.getText());
                                            // Chroma uses the same inclusive 0 to 10 range as tone
                                            // and value.
                                            if(croma >= 0 && croma <= 10) {
                                                croma = Float.parseFloat(jtfCroma.getText());
                                                
                                                //Definicion del nuevo valor de composicion del color
                                                String nuevoValor = new String(tono + " " + jcbTono.getSelectedItem().toString() + " " + valor + " / " + croma);
                                                
                                                //Obtencion del modelo de la tabla seleccionada
                                                DefaultTableModel modeloAuxiliar = (DefaultTableModel) jtTablasDatos.get(pestanaSeleccionada).getModel();
                                                //Modificacion de los valores de la tabla con los nuevos introducidos
                                                modeloAuxiliar.setValueAt(pertenenciaSeleccionada, indiceSeleccionado, 0);
                                                modeloAuxiliar.setValueAt(nuevoValor, indiceSeleccionado, 1);
                                                // Columns 2 and 3 are written back with the values
                                                // read before the dialog, because this dialog does
                                                // not edit them.
                                                modeloAuxiliar.setValueAt(mostrarLetrero, indiceSeleccionado, 2);
                                                modeloAuxiliar.setValueAt(lineaCaida, indiceSeleccionado, 3);
                                                //Modificacion de los datos de la pieza seleccionada
                                                areaTrabajo.piezas.get(pestanaSeleccionada).editarPunto(indiceSeleccionado, pertenenciaSeleccionada, nuevoValor);
                                                
                                                // Any accepted edit marks the analysis as modified
                                                // and not saved.
                                                modificado = true;
                                                guardado = false;
                                                // The trailing asterisk in the title marks unsaved
                                                // changes. It shows the file name when one is set,
                                                // or "Nuevo análisis" when archivo is empty.
                                                if(!archivo.equals("")) {
                                                    setTitle("Análisis Semiótico de Dispersion Cromática - versión 1.2: [" + archivo + "]*");
                                                }
                                                else if(archivo.equals("")) {
                                                    setTitle("Analisis Semiótico de Dispersion Cromatica - versión 1.2: [Nuevo análisis]*");
                                                }
                                            }
                                            else {
                                                //Mensaje informativo del error
                                                Object[] confirmacion = {"Aceptar"};
                                                JOptionPane.showOptionDialog(this, "<html><font size=2>El parámetro Croma debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10.", "Error en parámetro Croma", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                                            }
                                        }
                                        else {
                                            //Mensaje informativo del error
                                            Object[] confirmacion = {"Aceptar"};
                                            JOptionPane.showOptionDialog(this, "<html><font size=2>El parámetro Croma debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10.", "Error en parámetro Croma", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                                        }
                                    }
                                    else {
                                        //Mensaje informativo del error
                                        Object[] confirmacion = {"Aceptar"};
                                        JOptionPane.showOptionDialog(this, "<html><font size=2>El parámetro Valor debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10.", "Error en parámetro Valor", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                                    }
                                }
                                else {
                                    //Mensaje informativo del error
                                    Object[] confirmacion = {"Aceptar"};
                                    JOptionPane.showOptionDialog(this, "<html><font size=2>El parámetro Valor debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10.", "Error en parámetro Valor", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                                }
                            }
                            else {
                                //Mensaje informativo del error
                                Object[] confirmacion = {"Aceptar"};
                                JOptionPane.showOptionDialog(this, "<html><font size=2>El parámetro Tono debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10.", "Error en parámetro Tono", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                            }
                        }
                        else {
                            //Mensaje informativo del error
                            Object[] confirmacion = {"Aceptar"};
                            JOptionPane.showOptionDialog(this, "<html><font size=2>El parámetro Tono debe cumplir<br/>con las siguientes caracteristicas:<br/>-Únicamente puede estar compuesto de números.<br/>-Su valor debe encontrarse entre 0 y 10.", "Error en parámetro Tono", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                        }
                    }
                    else {
                        //Mensaje informativo del error
                        Object[] confirmacion = {"Aceptar"};
                        JOptionPane.showOptionDialog(this, "<html><font size=2>El parámetro Pieza debe estar<br/>compuesto de caracteres, números y espacios.", "Error en parámetro Pieza", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                    }
                }
            }
            else {
                //Mensaje informativo del error
                Object[] confirmacion = {"Aceptar"};
                JOptionPane.showOptionDialog(this, "<html><font size=2>Selecciona una fila para editar sus valores.", "Error en seleccion", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
            }
        }
        else {
            //Mensaje informativo del error
            Object[] confirmacion = {"Aceptar"};
            // The message names the plane using the piece's nombrePieza at the selected tab index.
            JOptionPane.showOptionDialog(this, "<html><font size=2>El plano " + areaTrabajo.piezas.get(pestanaSeleccionada).nombrePieza + " no cuenta con piezas para editar.", "Error en selección", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
        }
    }     
    
    private void jButton_EliminarColorActionPerformed(java.awt.event.ActionEvent evt) {
        //Obtencion del indice de la pieza seleccionada
        int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();
        //Validacion de la existencia de un registro para eliminar
        if(jtTablasDatos.get(pestanaSeleccionada).getRowCount() >= 1) {
            //Obtencion del indice de la fila seleccionada
            int indiceSeleccionado = jtTablasDatos.get(pestanaSeleccionada).getSelectedRow();
            //Valida si la fila había sido seleccionada
            if(indiceSeleccionado >= 0) {
                //Mensaje cuestionando el preámbulo de la eliminación de la pieza
                Object[] opciones = {"Aceptar", "Cancelar"};
                // The confirmation text reads the color from column 1 and the piece from column 0
                // of the selected row, and the plane name from the tab title.
                int respuesta = JOptionPane.showOptionDialog(this, "¿Confirma que desea eliminar el color " + (String) jtTablasDatos.get(pestanaSeleccionada).getModel().getValueAt(indiceSeleccionado, 1) + " correspondiente a la pieza " + (String) jtTablasDatos.get(pestanaSeleccionada).getModel().getValueAt(indiceSeleccionado, 0) + " del plano " + jTabbedPane1.getTitleAt(pestanaSeleccionada) + " ?", "Eliminar color", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[1]);
                //Validación del aceptar de la advertencia
                if(respuesta == JOptionPane.YES_OPTION) {
                    DefaultTableModel modeloAuxiliar = (DefaultTableModel) jtTablasDatos.get(pestanaSeleccionada).getModel();
                    //Eliminación de la pieza seleccionada del modelo de la tabla
                    modeloAuxiliar.removeRow(indiceSeleccionado);
                    //Eliminación de la pieza dentro del objeto pieza
                    areaTrabajo.piezas.get(pestanaSeleccionada).eliminarPunto(indiceSeleccionado);
                    //Mensaje informativo del fin del proceso de la eliminación
                    Object[] confirmacion = {"<html><font size=2>Aceptar"};
                    JOptionPane.showOptionDialog(this, "<html><font size=2>La pieza fue eliminada correctamente.", "Color eliminado correctamente", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                
                    // The deletion counts as an unsaved change, the same as an edit.
                    modificado = true;
                    guardado = false;
                    if(!archivo.equals("")) {
                        setTitle("Análisis Semiótico de Dispersion Cromática - versión 1.2: [" + archivo + "]*");
                    }
                    else if(archivo.equals("")) {
                        setTitle("Analisis Semiótico de Dispersion Cromatica - versión 1.2: [Nuevo análisis]*");
                    }
                }
            }
            else {
                //Mensaje informativo del error
                Object[] confirmacion = {"Aceptar"};
                JOptionPane.showOptionDialog(this, "<html><font size=2>Selecciona una fila para eliminarla.", "Error en seleccion", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
            }
        }
        else {
            //Mensaje informativo de tabla vacía
            Object[] confirmacion = {"Aceptar"};
            // The plane name comes from the piece at the same tab index as the empty table.
            JOptionPane.showOptionDialog(this, "<html><font size=2>El plano " + areaTrabajo.piezas.get(pestanaSeleccionada).nombrePieza + " seleccionado no cuenta con valores para eliminar.", "Error en seleccion", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
        }
    }
    
    //Eventos de botones para los controles del area de trabajo
    private void jButton_IncrementarZoomActionPerformed(java.awt.event.ActionEvent evt) {
        // Zoom is handled entirely by the work area, and this window keeps no zoom state.
        areaTrabajo.incrementarZoom();
    }
    
    private void jButton_ReducirZoomActionPerformed(java.awt.event.ActionEvent evt) {
        areaTrabajo.reducirZoom();
    }
    
    private void jButton_EliminarPiezaActionPerformed(java.awt.event.ActionEvent evt) {
        //Obtencion del indice de la pestaña mostrada actualmente
        int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();
        
        //Opciones para la barra modal de la eliminacion
        Object[] opciones = {"Aceptar", "Cancelar"};
        //Mensaje cuestionando el preámbulo de la eliminación de la pieza
        int respuesta = JOptionPane.showOptionDialog(this, "¿Confirmas que deseas eliminar el plano " + jTabbedPane1.getTitleAt(pestanaSeleccionada) + " y toda su información asociada?", "Eliminar plano", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[1]);
        //Validación del aceptar de la advertencia
        if(respuesta == JOptionPane.YES_OPTION) {
            // The plane is removed from the work area before its tab is removed, using the same
            // index in both places.
            areaTrabajo.eliminarPieza(pestanaSeleccionada);
            //remover el plano del tabbedPane seleccionado
            jTabbedPane1.remove(pestanaSeleccionada);
            // This keeps the window's plane count in step with the tab that was just removed.
            numPiezas--;
            //Mensaje informativo del fin del proceso de la eliminación
            Object[] confirmacion = {"Aceptar"};
            JOptionPane.showOptionDialog(this, "<html><font size=2>El plano se eliminó correctamente.", "Elemento eliminado", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
            
            // Once no planes remain, the second and third tabs of jTabbedPane2 are disabled and
            // adding a plane is enabled again.
            if(areaTrabajo.numPiezas == 0) {
                jTabbedPane2.setEnabledAt(1, false);
                jTabbedPane2.setEnabledAt(2, false);
                jButton_AnadirPiezaTabla.setEnabled(true);
                jButton_EditarPieza.setEnabled(false);
                jButton_EliminarPieza.setEnabled(false);
                jButton_AnadirColor.setEnabled(false);
                jButton_EditarColor.setEnabled(false);
                jButton_EliminarColor.setEnabled(true);
                jButton_ConectarPiezas.setEnabled(true);
            }
            
            modificado = true;
            guardado = false;
            if(!archivo.equals("")) {
                setTitle("Análisis Semiótico de Dispersion Cromática - versión 1.2: [" + archivo + "]*");
            }
            else if(archivo.equals("")) {
                setTitle("Analisis Semiotico de Dispersion Cromática - versión 1.2: [Nuevo análisis]*");
            }
        }
    }
    
    //Eventos de botones para los controles de las piezas
    private void jButton_EditarPiezaActionPerformed(java.awt.event.ActionEvent evt) {
        //Obtencion del indice de la pieza seleccionada
        int pestanaSeleccionada = jTabbedPane1.getSelectedIndex();
        //Opciones para la barra modal de la edicion
        Object[] opcionesEdicion = {"Editar nombre", "Editar color", "Cancelar"};
        //Mensaje solicitando la propiedad del plano a modificar
        int respuesta = JOptionPane.showOptionDialog(this, "Selecciona la propiedad que deseas modificar", "Editar plano", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, opcionesEdicion, opcionesEdicion[2]);
        //Definicion de las opciones a ejecutar
        if(respuesta == 0) {
            //Capturando el nombre del identificador
            String nuevoNombre = jTabbedPane1.getTitleAt(pestanaSeleccionada);

            //Creando el panel dentro del dialogo para solicitar el nombre
            JPanel jpDialogoOpciones = new JPanel();
            //Caja de texto para el nombre
            JTextField jtfNuevoNombre = new JTextField(20);
            jtfNuevoNombre.setText(nuevoNombre);
            //Añadiendo la etiqueta para el nombre
            jpDialogoOpciones.add(new JLabel("Nuevo nombre del plano: "));
            jpDialogoOpciones.add(jtfNuevoNombre);
            //Caja de dialogo para solicitar el nombre del plano
            int resultado = JOptionPane.showConfirmDialog(null, jpDialogoOpciones, "Editar nombre del plano", JOptionPane.OK_CANCEL_OPTION);

            if(resultado == JOptionPane.OK_OPTION) {
                //Obtencion del nombre
                nuevoNombre = jtfNuevoNombre.getText();
                //Validando el nombre
                if(nuevoNombre.matches("^(?=\\s*\\S).*$")){
                    // The work area is renamed before the tab title, so both hold the same name.
                    areaTrabajo.editarNombrePieza(pestanaSeleccionada, nuevoNombre);

                    jTabbedPane1.setTitleAt(pestanaSeleccionada, nuevoNombre);
                    //Mensaje informativo del fin de la edicion
                    Object[] confirmacion = {"Aceptar"};
                    JOptionPane.showOptionDialog(this, "<html><font size=2>El nombre del plano se modificó correctamente.", "Plano modificado", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                    
                    // A rename is an unsaved change and updates the title the same way.
                    modificado = true;
                    guardado = false;
                    if(!archivo.equals("")) {
                        setTitle("Análisis Semiótico de Dispersion Cromática - versión 1.2: [" + archivo + "]*");
                    }
                    else if(archivo.equals("")) {
                        setTitle("Analisis Semiotico de Dispersion Cromática - versión 1.2: [Nuevo análisis]*");
                    }
                }
                else {
                    //Mensaje informativo del error
                    Object[] confirmacion = {"<html><font size=2>Aceptar"};
                    JOptionPane.showOptionDialog(this, "<html><font size=2>El nombre del identificador<br/>únicamente puede estar compuesto de<br/>caracteres, números y espacios entre ellos.", "Error en nombre de identificador", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                }
            }
        }
        else if(respuesta == 1) {
            //Obtencion del ultimo color del plano seleccionado
            Color antiguoColor = new Color(areaTrabajo.piezas.get(pestanaSeleccionada).valorRGB);
            //Definicion del objeto JColorChooser para seleccionar el nuevo color
            Color colorSeleccionado = JColorChooser.showDialog(this, "Selecciona el nuevo color para los valores correspondientes al plano " + jTabbedPane1.getTitleAt(pestanaSeleccionada), antiguoColor);
            //Validacion para la falta de seleccion de un color
            if(colorSeleccionado != null) {
                //Obtencion del entero RGB del color seleccionado
                int valorRGB = colorSeleccionado.getRGB();
                
                //Modificando el color de la pieza
                areaTrabajo.piezas.get(pestanaSeleccionada).setNuevoColor(valorRGB);
                
                //Agregando el color en un icono
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
                Graphics grp = img.createGraphics();
                grp.setColor(colorSeleccionado);
                grp.fillRect(0, 0, 15, 15);
                
                //Añadiendo el icono del plano
                ImageIcon icono = new ImageIcon(img);
                // The tab icon is replaced so the tab shows the plane's new color.
                jTabbedPane1.setIconAt(pestanaSeleccionada, icono);
                
                //Mensaje informativo del fin de la edicion
                Object[] confirmacion = {"Aceptar"};
                JOptionPane.showOptionDialog(this, "<html><font size=2>El color del plano se modificó correctamente.", "Color modificado", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                
                // Changing a plane's color is an unsaved change, handled the same way as the other
                // edits.
                modificado = true;
                guardado = false;
                if(!archivo.equals("")) {
                    setTitle("Análisis Semiótico de Dispersion Cromática - versión 1.2: [" + archivo + "]*");
                }
                else if(archivo.equals("")) {
                    setTitle("Analisis Semiotico de Dispersion Cromática - versión 1.2: [Nuevo análisis]*");
                }
            }
            else {
                //Mensaje informativo del error
                Object[] confirmacion = {"<html><font size=2>Aceptar"};
                JOptionPane.showOptionDialog(this, "<html><font size=2>Es necesario seleccionar un color para asignarlo al plano seleccionado.", "Error en selección de colorr", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
            }
        }
    }
}
