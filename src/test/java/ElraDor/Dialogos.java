package ElraDor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Ayudante de las pruebas: abre la ventana como lo hace main, pulsa sus botones y contesta los
 * diálogos que estos abren (campos de texto, combo, selector de color o de archivo, botones).
 */
final class Dialogos {
    static {
        // Los botones propios de Swing ("OK", "Cancel") se buscan por su texto en inglés.
        Locale.setDefault(Locale.ENGLISH);
    }

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Dialogos() {
    }

    /** Llama a main y devuelve la ventana nueva cuando su área de trabajo ya se dibujó. */
    static VentanaTrabajo abrirVentana() throws Exception {
        // Snapshot of the frames before main, so that a window left by an earlier test is never
        // returned.
        List<Frame> antes = Arrays.asList(Frame.getFrames());
        VentanaTrabajo.main(new String[0]);
        VentanaTrabajo[] nueva = new VentanaTrabajo[1];
        // main may show the window later on the EDT. Success waits until the area has painted at
        // least one frame.
        hasta(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof VentanaTrabajo && f.isShowing() && !antes.contains(f)) {
                    nueva[0] = (VentanaTrabajo) f;
                }
            }
            return nueva[0] != null && nueva[0].areaTrabajo.frameCount > 0;
        });
        return nueva[0];
    }

    /** Cierra todas las ventanas y diálogos que quedaron abiertos. */
    static void cerrarTodo() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Valor de un campo de la ventana, privado o no. */
    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) throws Exception {
        // Looks only at fields declared in VentanaTrabajo itself, not in its superclasses.
        Field f = VentanaTrabajo.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(objeto);
    }

    /** Pulsa un botón o elemento de menú de la ventana; el manejador puede abrir un diálogo modal. */
    static void pulsar(VentanaTrabajo v, String boton) throws Exception {
        AbstractButton b = campo(v, boton);
        // invokeLater, not invokeAndWait, because the handler may open a modal dialog. Waiting for
        // it would block the test thread until that dialog is answered by this same thread.
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Espera a que se muestre el diálogo cuyo título empieza con el dado. */
    static JDialog dialogo(String titulo) throws Exception {
        JDialog[] d = new JDialog[1];
        hasta(() -> {
            for (Window w : Window.getWindows()) {
                // Matches by title prefix. If several dialogs match, the last one listed by
                // Window.getWindows is returned.
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith(titulo)) {
                    d[0] = (JDialog) w;
                }
            }
            return d[0] != null;
        });
        return d[0];
    }

    /** El mensaje de un diálogo de JOptionPane, sin etiquetas HTML. */
    static String mensaje(JDialog d) {
        // Takes the first JOptionPane in the dialog.
        return sinHtml(String.valueOf(buscar(d, JOptionPane.class).get(0).getMessage()));
    }

    /** Escribe los textos en los campos de texto del diálogo, en su orden. */
    static void escribir(JDialog d, String... textos) throws Exception {
        // Fields are filled in component-tree order. Passing more texts than there are fields
        // throws IndexOutOfBoundsException.
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> campos = buscar(d, JTextField.class);
            for (int i = 0; i < textos.length; i++) {
                campos.get(i).setText(textos[i]);
            }
        });
    }

    /** Los textos de los campos de texto del diálogo, en su orden. */
    static List<String> textos(JDialog d) {
        List<String> textos = new ArrayList<>();
        for (JTextField t : buscar(d, JTextField.class)) {
            textos.add(t.getText());
        }
        return textos;
    }

    /** Elige un elemento del combo del diálogo. */
    static void elegir(JDialog d, Object elemento) throws Exception {
        // Uses the first combo in the dialog.
        SwingUtilities.invokeAndWait(() -> buscar(d, JComboBox.class).get(0).setSelectedItem(elemento));
    }

    /** Elige un color en el selector de color del diálogo y pulsa OK. */
    static void color(JDialog d, Color color) throws Exception {
        SwingUtilities.invokeAndWait(() -> buscar(d, JColorChooser.class).get(0).setColor(color));
        pulsar(d, "OK");
    }

    /** Elige el archivo en el selector de archivos del diálogo y lo acepta; puede abrir otro diálogo. */
    static void archivo(JDialog d, File archivo) throws Exception {
        // Approval runs later on the EDT because it may open a modal dialog, such as the overwrite
        // prompt.
        JFileChooser selector = buscar(d, JFileChooser.class).get(0);
        SwingUtilities.invokeLater(() -> {
            selector.setSelectedFile(archivo);
            selector.approveSelection();
        });
    }

    /** Pulsa el botón del diálogo cuyo texto, sin HTML, es el dado. */
    static void pulsar(JDialog d, String texto) throws Exception {
        // The first button whose stripped text matches wins.
        for (AbstractButton b : buscar(d, AbstractButton.class)) {
            if (sinHtml(b.getText()).equals(texto)) {
                // Waits only for the click itself. Whatever the dialog's caller does next runs
                // afterwards, so callers follow with esperarEdt or dialogo.
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new AssertionError("no hay botón " + texto + " en " + d.getTitle());
    }

    /** Añade un plano con "Añadir plano", su nombre y su color. */
    static void anadirPlano(VentanaTrabajo v, String nombre, Color color) throws Exception {
        // The button named jButton_AnadirPiezaTabla adds a plane: it asks for a name, then a
        // color.
        pulsar(v, "jButton_AnadirPiezaTabla");
        JDialog d = dialogo("Crear nuevo plano");
        escribir(d, nombre);
        pulsar(d, "OK");
        color(dialogo("Selecciona un color"), color);
        esperarEdt();
    }

    /** Selecciona la pestaña del plano, como un clic en ella. */
    static void seleccionarPlano(VentanaTrabajo v, int indice) throws Exception {
        JTabbedPane pestanas = campo(v, "jTabbedPane1");
        // New pieces go to the selected plane.
        SwingUtilities.invokeAndWait(() -> pestanas.setSelectedIndex(indice));
    }

    /** Añade una pieza al plano seleccionado con "Añadir pieza". */
    static void anadirPieza(VentanaTrabajo v, String pieza, String tono, String familia, String valor,
            String croma) throws Exception {
        pulsar(v, "jButton_AnadirColor");
        JDialog d = dialogo("Escribe los valores de color de la pieza");
        // The text fields hold piece, tono, valor and croma in that order; familia is chosen in
        // the combo.
        escribir(d, pieza, tono, valor, croma);
        elegir(d, familia);
        pulsar(d, "OK");
        esperarEdt();
    }

    /** Espera a que la cola de eventos haya atendido lo pendiente. */
    static void esperarEdt() throws Exception {
        // When this empty task has run, every event queued before it has been handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Espera hasta que la condición se cumpla, diez segundos como mucho. */
    static void hasta(BooleanSupplier condicion) throws Exception {
        // Polls every 20 ms and fails after 10 s.
        long fin = System.currentTimeMillis() + 10000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("la condición no se cumplió a tiempo");
            }
            Thread.sleep(20);
        }
    }

    static String sinHtml(String texto) {
        // A null text becomes "". Every tag such as <html> or <b> is removed.
        return texto == null ? "" : texto.replaceAll("<[^>]*>", "");
    }

    /**
     * Searches depth-first in component order; c itself is never included.
     */
    static <T> List<T> buscar(Container c, Class<T> tipo) {
        List<T> encontrados = new ArrayList<>();
        for (Component hijo : c.getComponents()) {
            if (tipo.isInstance(hijo)) {
                encontrados.add(tipo.cast(hijo));
            }
            if (hijo instanceof Container) {
                encontrados.addAll(buscar((Container) hijo, tipo));
            }
        }
        return encontrados;
    }
}
