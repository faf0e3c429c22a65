/*
 * Checks the analysis title and the plan actions through the real dialogs: adding with its two
 * error paths, editing the name or the color, and deleting. Each plan is a tab in jTabbedPane1, a
 * table in jtTablasDatos and an entry of areaTrabajo.piezas, and the tests check that these three
 * stay in step after each change.
 */
package ElraDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Trabajos 2 a 5: título del análisis, añadir, editar y eliminar planos. */
class PlanosTest {

    @AfterEach
    void cerrar() throws Exception {
        Dialogos.cerrarTodo();
    }

    @Test
    void editarTituloYTituloEnBlanco() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.pulsar(v, "jButton_TituloAnalisis");
        JDialog d = Dialogos.dialogo("Editar Título del Análisis");
        Dialogos.escribir(d, "Análisis de prueba");
        Dialogos.pulsar(d, "OK");
        // The new title goes to the titulo field and the text field, and the analysis is marked
        // unsaved.
        Dialogos.esperarEdt();
        assertEquals("Análisis de prueba", v.titulo);
        assertEquals("Análisis de prueba", Dialogos.<JTextField>campo(v, "jTextField_TituloAnalisis").getText());
        assertTrue(v.getTitle().endsWith("*"), v.getTitle());

        Dialogos.pulsar(v, "jButton_TituloAnalisis");
        d = Dialogos.dialogo("Editar Título del Análisis");
        // A title of only spaces is rejected with an error, and the previous title is kept.
        Dialogos.escribir(d, "   ");
        Dialogos.pulsar(d, "OK");
        Dialogos.pulsar(Dialogos.dialogo("Error al editar título"), "Aceptar");
        Dialogos.esperarEdt();
        assertEquals("Análisis de prueba", v.titulo);
    }

    @Test
    void anadirPlanoYSusErrores() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        JTabbedPane pestanas = Dialogos.campo(v, "jTabbedPane1");
        assertEquals(1, pestanas.getTabCount());
        assertEquals("Plano A", pestanas.getTitleAt(0));
        // The new tab carries an icon and a matching table, and tab 1 of jTabbedPane2 becomes
        // enabled.
        assertNotNull(pestanas.getIconAt(0));
        assertEquals(1, v.jtTablasDatos.size());
        assertEquals("Plano A", v.areaTrabajo.piezas.get(0).nombrePieza);
        assertEquals(Color.RED.getRGB(), v.areaTrabajo.piezas.get(0).valorRGB);
        assertTrue(Dialogos.<JTabbedPane>campo(v, "jTabbedPane2").isEnabledAt(1));

        Dialogos.pulsar(v, "jButton_AnadirPiezaTabla");
        JDialog d = Dialogos.dialogo("Crear nuevo plano");
        // A blank plan name is rejected before the color is asked for.
        Dialogos.escribir(d, "  ");
        Dialogos.pulsar(d, "OK");
        Dialogos.pulsar(Dialogos.dialogo("Error en nombre de identificador"), "Aceptar");

        Dialogos.pulsar(v, "jButton_AnadirPiezaTabla");
        d = Dialogos.dialogo("Crear nuevo plano");
        Dialogos.escribir(d, "Plano B");
        Dialogos.pulsar(d, "OK");
        // Cancelling the color chooser also aborts the plan, so the count of tabs and plans stays
        // at 1.
        Dialogos.pulsar(Dialogos.dialogo("Selecciona un color"), "Cancel");
        Dialogos.pulsar(Dialogos.dialogo("Error en color de plano"), "Aceptar");
        Dialogos.esperarEdt();
        assertEquals(1, pestanas.getTabCount());
        assertEquals(1, v.areaTrabajo.piezas.size());
    }

    @Test
    void editarNombreYColorDelPlano() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        Dialogos.pulsar(v, "jButton_EditarPieza");
        // The "Editar plano" dialog offers a choice between renaming and recoloring the plan.
        Dialogos.pulsar(Dialogos.dialogo("Editar plano"), "Editar nombre");
        JDialog d = Dialogos.dialogo("Editar nombre del plano");
        Dialogos.escribir(d, "Plano Z");
        Dialogos.pulsar(d, "OK");
        Dialogos.pulsar(Dialogos.dialogo("Plano modificado"), "Aceptar");
        Dialogos.esperarEdt();
        // A rename updates both the tab title and the plan's nombrePieza.
        assertEquals("Plano Z", Dialogos.<JTabbedPane>campo(v, "jTabbedPane1").getTitleAt(0));
        assertEquals("Plano Z", v.areaTrabajo.piezas.get(0).nombrePieza);

        Dialogos.pulsar(v, "jButton_EditarPieza");
        Dialogos.pulsar(Dialogos.dialogo("Editar plano"), "Editar color");
        Dialogos.color(Dialogos.dialogo("Selecciona el nuevo color"), Color.BLUE);
        Dialogos.pulsar(Dialogos.dialogo("Color modificado"), "Aceptar");
        Dialogos.esperarEdt();
        assertEquals(Color.BLUE.getRGB(), v.areaTrabajo.piezas.get(0).valorRGB);
    }

    @Test
    void eliminarPlanoQuitaSuTablaYLosDemasQuedanAlineados() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        Dialogos.anadirPieza(v, "Obra 1", "5", "YR", "4", "6");
        Dialogos.anadirPlano(v, "Plano B", Color.BLUE);
        Dialogos.seleccionarPlano(v, 1);
        Dialogos.anadirPieza(v, "Obra 1", "5", "G", "5", "5");

        // Plano A, the first tab, is deleted so that Plano B has to move from index 1 to index 0.
        Dialogos.seleccionarPlano(v, 0);
        JTabbedPane pestanas = Dialogos.campo(v, "jTabbedPane1");
        eliminarPlanoSeleccionado(v);
        assertEquals(1, pestanas.getTabCount());
        assertEquals("Plano B", pestanas.getTitleAt(0));
        assertEquals(1, v.jtTablasDatos.size());
        // Tabs, tables, table models and plans all drop to one, with Plano B now at index 0.
        assertEquals(1, v.tmModelosTablas.size());
        assertEquals("Plano B", v.areaTrabajo.piezas.get(0).nombrePieza);

        // A new piece goes into Plano B's table and its plan, which shows the lists stayed aligned
        // after the delete.
        Dialogos.anadirPieza(v, "Obra 9", "5", "B", "5", "5");
        assertEquals(2, v.jtTablasDatos.get(0).getRowCount());
        assertEquals("Obra 9", v.jtTablasDatos.get(0).getValueAt(1, 0));
        assertEquals(2, v.areaTrabajo.piezas.get(0).puntos.size());

        // Deleting the last plan disables tabs 1 and 2 of jTabbedPane2 and the delete-piece and
        // connect buttons.
        eliminarPlanoSeleccionado(v);
        assertEquals(0, pestanas.getTabCount());
        assertEquals(0, v.areaTrabajo.piezas.size());
        assertFalse(Dialogos.<JTabbedPane>campo(v, "jTabbedPane2").isEnabledAt(1));
        assertFalse(Dialogos.<JTabbedPane>campo(v, "jTabbedPane2").isEnabledAt(2));
        assertFalse(Dialogos.<JButton>campo(v, "jButton_EliminarColor").isEnabled());
        assertFalse(Dialogos.<JButton>campo(v, "jButton_ConectarPiezas").isEnabled());
    }

    /**
     * Deletes the selected plan, accepting the confirmation and then the notice.
     */
    private static void eliminarPlanoSeleccionado(VentanaTrabajo v) throws Exception {
        Dialogos.pulsar(v, "jButton_EliminarPieza");
        Dialogos.pulsar(Dialogos.dialogo("Eliminar plano"), "Aceptar");
        Dialogos.pulsar(Dialogos.dialogo("Elemento eliminado"), "Aceptar");
        Dialogos.esperarEdt();
    }
}
