/*
 * Opens the window through main and checks its start state: the title suffix, the drawing area
 * placed inside jPanel1, no plans, and only the add-plan button enabled.
 */
package ElraDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JPanel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Trabajo 1: la ventana que abre main. */
class InicioTest {

    @AfterEach
    void cerrar() throws Exception {
        Dialogos.cerrarTodo();
    }

    @Test
    void mainAbreLaVentanaConElCuboYSoloAnadirPlano() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        // The start-up title shows the version and "[Nuevo analisis]", unlike the "[Sin título]"
        // shown after a new analysis.
        assertTrue(v.getTitle().endsWith("versión 1.2: [Nuevo analisis]"), v.getTitle());
        JPanel panel = Dialogos.campo(v, "jPanel1");
        assertSame(panel, v.areaTrabajo.getParent());
        assertEquals(0, v.areaTrabajo.piezas.size());
        assertTrue(((JButton) Dialogos.campo(v, "jButton_AnadirPiezaTabla")).isEnabled());
        for (String boton : new String[] {"jButton_EditarPieza", "jButton_EliminarPieza",
                "jButton_AnadirColor", "jButton_EditarColor", "jButton_EliminarColor"}) {
            assertFalse(((JButton) Dialogos.campo(v, boton)).isEnabled(), boton);
        }
    }
}
