/*
 * Checks the pieces of a plan and the diagram view: each added piece gets one table row and one
 * point, and edits, deletes and the table checkboxes change that point. Every test builds its
 * state through the real buttons and dialogs via Dialogos and then reads the window's fields
 * directly. Also covers connecting pieces of the same name across plans, rotation, zoom and drag,
 * the about dialog, and resizing of the diagram area.
 */
package ElraDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Trabajos 6 a 11, 17 y 18: las piezas de un plano, las conexiones y la vista del diagrama. */
class PiezasTest {

    @AfterEach
    void cerrar() throws Exception {
        Dialogos.cerrarTodo();
    }

    /**
     * Obra 1, 5 YR 4/6, on a single red plan; several tests reuse its point at x = -40, y = 140, z
     * = 40.
     */
    private static VentanaTrabajo ventanaConUnaPieza() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        Dialogos.anadirPieza(v, "Obra 1", "5", "YR", "4", "6");
        return v;
    }

    @Test
    void anadirPiezaDaSuFilaYSuPunto() throws Exception {
        VentanaTrabajo v = ventanaConUnaPieza();
        JTable tabla = v.jtTablasDatos.get(0);
        assertEquals(1, tabla.getRowCount());
        assertEquals("Obra 1", tabla.getValueAt(0, 0));
        assertEquals("5.0 YR 4.0 / 6.0", tabla.getValueAt(0, 1));
        VentanaTrabajo.AreaTrabajo.Punto p = v.areaTrabajo.piezas.get(0).puntos.get(0);
        assertEquals(-40f, p.getX(), 1e-3);
        assertEquals(140f, p.getY(), 1e-3);
        assertEquals(40f, p.getZ(), 1e-3);
        assertEquals(1, v.areaTrabajo.piezas.get(0).numPuntos);
        // Adding a piece marks the analysis unsaved.
        assertTrue(v.getTitle().endsWith("*"));
    }

    @Test
    void anadirPiezaRechazaPiezaEnBlancoTextoYValorFueraDeRango() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        // Each case breaks one field: a blank piece name, a non-numeric tono, valor 11 or croma
        // 10.5; the fifth entry is the title of the error dialog expected.
        String[][] casos = {
            {" ", "5", "4", "6", "Error en parámetro Pieza"},
            {"Obra 1", "cinco", "4", "6", "Error en parámetro Tono"},
            {"Obra 1", "5", "11", "6", "Error en parámetro Valor"},
            {"Obra 1", "5", "4", "10.5", "Error en parámetro Croma"},
        };
        for (String[] caso : casos) {
            Dialogos.pulsar(v, "jButton_AnadirColor");
            JDialog d = Dialogos.dialogo("Escribe los valores de color de la pieza");
            // Arrays.copyOf keeps the first four entries, which are the piece, tono, valor and
            // croma; the family stays at the combo default.
            Dialogos.escribir(d, Arrays.copyOf(caso, 4));
            Dialogos.pulsar(d, "OK");
            Dialogos.pulsar(Dialogos.dialogo(caso[4]), "Aceptar");
        }
        Dialogos.esperarEdt();
        // None of the four attempts may leave a row or a point.
        assertEquals(0, v.jtTablasDatos.get(0).getRowCount());
        assertEquals(0, v.areaTrabajo.piezas.get(0).puntos.size());
    }

    @Test
    void editarPiezaMueveSuPuntoYPideUnaFila() throws Exception {
        VentanaTrabajo v = ventanaConUnaPieza();
        JTable tabla = v.jtTablasDatos.get(0);
        // With no row selected, editing shows an error instead of the edit dialog.
        Dialogos.pulsar(v, "jButton_EditarColor");
        JDialog error = Dialogos.dialogo("Error en seleccion");
        assertEquals("Selecciona una fila para editar sus valores.", Dialogos.mensaje(error));
        Dialogos.pulsar(error, "Aceptar");

        SwingUtilities.invokeAndWait(() -> tabla.setRowSelectionInterval(0, 0));
        Dialogos.pulsar(v, "jButton_EditarColor");
        JDialog d = Dialogos.dialogo("Escribe los nuevos valores de color de la pieza");
        // The dialog is prefilled with name, tono, valor and croma, with the numbers shown as
        // floats.
        assertEquals(Arrays.asList("Obra 1", "5.0", "4.0", "6.0"), Dialogos.textos(d));
        Dialogos.elegir(d, "B");
        Dialogos.pulsar(d, "OK");
        Dialogos.esperarEdt();
        assertEquals("5.0 B 4.0 / 6.0", tabla.getValueAt(0, 1));
        // Changing only the family from YR to B moves y from 140 to -60 while x stays at -40.
        assertEquals(-60f, v.areaTrabajo.piezas.get(0).puntos.get(0).getY(), 1e-3);
        assertEquals(-40f, v.areaTrabajo.piezas.get(0).puntos.get(0).getX(), 1e-3);
    }

    @Test
    void eliminarPiezaQuitaFilaYPunto() throws Exception {
        VentanaTrabajo v = ventanaConUnaPieza();
        JTable tabla = v.jtTablasDatos.get(0);
        SwingUtilities.invokeAndWait(() -> tabla.setRowSelectionInterval(0, 0));
        Dialogos.pulsar(v, "jButton_EliminarColor");
        // Deleting needs a confirmation and then a success notice to be accepted.
        Dialogos.pulsar(Dialogos.dialogo("Eliminar color"), "Aceptar");
        Dialogos.pulsar(Dialogos.dialogo("Color eliminado correctamente"), "Aceptar");
        Dialogos.esperarEdt();
        assertEquals(0, tabla.getRowCount());
        assertEquals(0, v.areaTrabajo.piezas.get(0).puntos.size());
        // numPuntos drops together with the point list, so both stay at the same count.
        assertEquals(0, v.areaTrabajo.piezas.get(0).numPuntos);
    }

    @Test
    void casillasDeLaTablaCambianEtiquetaYLineaDeCaida() throws Exception {
        VentanaTrabajo v = ventanaConUnaPieza();
        JTable tabla = v.jtTablasDatos.get(0);
        VentanaTrabajo.AreaTrabajo.Punto p = v.areaTrabajo.piezas.get(0).puntos.get(0);
        assertTrue(p.getMostrarRepresentacion());
        assertFalse(p.getLineaCaida());
        SwingUtilities.invokeAndWait(() -> {
            // Column 2 toggles the label and column 3 the fall line; the point reflects both as
            // soon as invokeAndWait returns.
            tabla.setValueAt(false, 0, 2);
            tabla.setValueAt(true, 0, 3);
        });
        assertFalse(p.getMostrarRepresentacion());
        assertTrue(p.getLineaCaida());
    }

    @Test
    void conectarYDesconectarPiezasDeVariosPlanos() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        // A plan with no pieces gives the "nothing to connect" error.
        Dialogos.pulsar(v, "jButton_ConectarPiezas");
        JDialog error = Dialogos.dialogo("Error en selección");
        assertEquals("El análisis no cuenta con piezas para conectar.", Dialogos.mensaje(error));
        Dialogos.pulsar(error, "Aceptar");

        // Obra 1 ends up in both plans, so connecting it links points across plans.
        Dialogos.anadirPieza(v, "Obra 2", "5", "R", "5", "5");
        Dialogos.anadirPieza(v, "Obra 1", "5", "YR", "4", "6");
        Dialogos.anadirPlano(v, "Plano B", Color.BLUE);
        Dialogos.seleccionarPlano(v, 1);
        Dialogos.anadirPieza(v, "Obra 1", "5", "G", "5", "5");

        Dialogos.pulsar(v, "jButton_ConectarPiezas");
        JDialog d = Dialogos.dialogo("Conectar piezas");
        Dialogos.elegir(d, "Obra 1");
        Dialogos.pulsar(d, "OK");
        Dialogos.color(Dialogos.dialogo("Selecciona un color para la línea"), Color.GREEN);
        Dialogos.esperarEdt();
        JButton conectar = Dialogos.campo(v, "jButton_ConectarPiezas");
        assertTrue(v.areaTrabajo.conexiones);
        // pertenencia holds the chosen piece name, colorPertenencia holds the line color, and the
        // button switches to "Desconectar piezas".
        assertEquals("Obra 1", v.areaTrabajo.pertenencia);
        assertEquals(Color.GREEN.getRGB(), v.areaTrabajo.colorPertenencia);
        assertEquals("Desconectar piezas", Dialogos.sinHtml(conectar.getText()));

        // A second click disconnects at once, with no dialog, and empties pertenencia.
        Dialogos.pulsar(v, "jButton_ConectarPiezas");
        Dialogos.esperarEdt();
        assertFalse(v.areaTrabajo.conexiones);
        assertEquals("", v.areaTrabajo.pertenencia);
        assertEquals("Conectar piezas", Dialogos.sinHtml(conectar.getText()));
    }

    @Test
    void flechasZoomYArrastreMuevenLaVista() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        VentanaTrabajo.AreaTrabajo a = v.areaTrabajo;
        int x = a.anguloX, y = a.anguloY;
        double zoom = a.valorZoom;
        // The RotarY buttons move anguloX and the RotarX buttons move anguloY: Y+ once gives x -
        // 1, two X- give y + 2, and zoom rises by 0.01.
        Dialogos.pulsar(v, "jButton_RotarYPositiva");
        Dialogos.pulsar(v, "jButton_RotarXNegativa");
        Dialogos.pulsar(v, "jButton_RotarXNegativa");
        Dialogos.pulsar(v, "jButton_IncrementarZoom");
        Dialogos.esperarEdt();
        assertEquals(x - 1, a.anguloX);
        assertEquals(y + 2, a.anguloY);
        assertEquals(zoom + 0.01, a.valorZoom, 1e-9);
        // Y- brings anguloX back to x, X+ lowers anguloY to y + 1, and zoom returns to its start
        // value.
        Dialogos.pulsar(v, "jButton_RotarYNegativa");
        Dialogos.pulsar(v, "jButton_RotarXPositiva");
        Dialogos.pulsar(v, "jButton_ReducirZoom");
        Dialogos.esperarEdt();
        assertEquals(x, a.anguloX);
        assertEquals(y + 1, a.anguloY);
        assertEquals(zoom, a.valorZoom, 1e-9);

        SwingUtilities.invokeAndWait(() -> {
            long t = System.currentTimeMillis();
            // A press at (100,120) followed by a drag to (150,170) should leave the view's centre
            // at the drag point; the result is polled because it may update later.
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, 100, 120, 1, false, MouseEvent.BUTTON1));
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_DRAGGED, t, InputEvent.BUTTON1_DOWN_MASK, 150, 170, 1, false, MouseEvent.BUTTON1));
        });
        Dialogos.hasta(() -> a.centroX == 150 && a.centroY == 170);
    }

    @Test
    void acercaDeMuestraLaVersion() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.pulsar(v, "jMenuItem_AcercaDe");
        JDialog d = Dialogos.dialogo("Acerca de");
        assertTrue(Dialogos.mensaje(d).contains("versión 1.2"));
        Dialogos.pulsar(d, "Aceptar");
    }

    @Test
    void agrandarElMarcoDelDiagramaAgrandaElArea() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        // The marco grows by 80 by 60, and the area is expected to take on the panel's new size,
        // which is polled because the resize may land after validate.
        JInternalFrame marco = Dialogos.campo(v, "jInternalFrame2");
        JPanel panel = Dialogos.campo(v, "jPanel1");
        int anchoAntes = v.areaTrabajo.width;
        SwingUtilities.invokeAndWait(() -> {
            marco.setSize(marco.getWidth() + 80, marco.getHeight() + 60);
            marco.validate();
        });
        int ancho = panel.getWidth(), alto = panel.getHeight();
        assertTrue(ancho > anchoAntes, ancho + " > " + anchoAntes);
        Dialogos.hasta(() -> v.areaTrabajo.width == ancho && v.areaTrabajo.height == alto);
        assertEquals(ancho, v.areaTrabajo.getWidth());
    }
}
