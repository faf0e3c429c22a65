/*
 * Drives the work window through saving an image, saving, opening, starting a new analysis and
 * exiting, using the Dialogos helper to click buttons and menu items and to answer each modal
 * dialog in the order the handlers open it. Saved analyses are read back by passing the file bytes
 * to the window's own desencriptarContenido and splitting the result into lines, so the assertions
 * check the stored line layout. Each test opens its own window, and the after-each hook disposes
 * every window. The exit test installs a SecurityManager that counts and refuses System.exit so
 * the test JVM keeps running.
 */
package ElraDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Trabajos 12 a 16: imagen, guardar, abrir, nuevo análisis y salir. */
class ArchivosTest {

    /**
     * JUnit supplies a fresh folder for each test, and every file these tests save or open lives
     * under it.
     */
    @TempDir
    File carpeta;

    @AfterEach
    void cerrar() throws Exception {
        // Disposing every window, including a modal dialog left open by a failing test, keeps the
        // next test's title lookup from matching a stale dialog.
        Dialogos.cerrarTodo();
    }

    /** Dos planos, tres piezas, una línea de caída y un título. */
    private static VentanaTrabajo ventanaConAnalisis() throws Exception {
        // The result has two plans: Plano A with two pieces and Plano B with one, and the fall
        // line is set on Plano B's only row; the open test relies on these counts.
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.pulsar(v, "jButton_TituloAnalisis");
        JDialog d = Dialogos.dialogo("Editar Título del Análisis");
        Dialogos.escribir(d, "Análisis de prueba");
        Dialogos.pulsar(d, "OK");
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        Dialogos.anadirPieza(v, "Obra 1", "5", "YR", "4", "6");
        Dialogos.anadirPieza(v, "Obra 2", "2.5", "P", "7", "3");
        Dialogos.anadirPlano(v, "Plano B", Color.BLUE);
        // New pieces go to the selected tab, so switching to index 1 places the third piece in
        // Plano B.
        Dialogos.seleccionarPlano(v, 1);
        Dialogos.anadirPieza(v, "Obra 1", "5", "G", "5", "5");
        // Column 3 of a plan's table is the fall-line checkbox; it is set on the event thread, as
        // a click would be.
        SwingUtilities.invokeAndWait(() -> v.jtTablasDatos.get(1).setValueAt(true, 0, 3));
        return v;
    }

    /**
     * The trailing esperarEdt lets the save handler finish, so the title and the guardado flag are
     * updated before the caller asserts.
     */
    private static void guardarComo(VentanaTrabajo v, File archivo) throws Exception {
        Dialogos.pulsar(v, "jMenuItem_GuardarAnalisisComo");
        Dialogos.archivo(Dialogos.dialogo("Guardar como..."), archivo);
        Dialogos.pulsar(Dialogos.dialogo("Archivo guardado"), "Aceptar");
        Dialogos.esperarEdt();
    }

    /**
     * ISO-8859-1 maps each byte to exactly one char, so the encrypted bytes reach
     * desencriptarContenido unchanged.
     */
    private static List<String> lineas(VentanaTrabajo v, File archivo) throws Exception {
        String cifrado = new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.ISO_8859_1);
        return Arrays.asList(v.desencriptarContenido(cifrado).split("\n"));
    }

    /**
     * The name given to the chooser has no extension, and the image is expected under that name
     * plus ".jpg", with the area's pixel size.
     */
    @Test
    void guardarImagenPorBotonYPorMenu() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        String[] origenes = {"jButton_GuardarImagen", "jMenuItem_GuardarImagen"};
        for (String origen : origenes) {
            Dialogos.pulsar(v, origen);
            Dialogos.archivo(Dialogos.dialogo("Guardar imagen como..."), new File(carpeta, origen));
            Dialogos.pulsar(Dialogos.dialogo("Imagen guardada"), "Aceptar");
            BufferedImage imagen = ImageIO.read(new File(carpeta, origen + ".jpg"));
            assertEquals(v.areaTrabajo.width, imagen.getWidth());
            assertEquals(v.areaTrabajo.height, imagen.getHeight());
        }
    }

    @Test
    void guardarComoCifraElContenidoYGuardarLoReescribe() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        Dialogos.anadirPieza(v, "Obra 1", "5", "YR", "4", "6");
        File archivo = new File(carpeta, "analisis.dgdsp");
        // The chooser gets "analisis", and the file is checked as "analisis.dgdsp", so the
        // extension is added on save.
        guardarComo(v, new File(carpeta, "analisis"));

        String bytes = new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.ISO_8859_1);
        // Neither plain name appears in the raw bytes, which shows that the content is stored
        // encrypted.
        assertFalse(bytes.contains("Obra 1") || bytes.contains("Plano A"));
        // The layout is title, plan count, then per plan its name, RGB and piece count, then per
        // piece its name, notation, x, y, z, label flag and fall-line flag; here that gives 12
        // lines.
        assertEquals(Arrays.asList("Sin título", "1", "Plano A", String.valueOf(Color.RED.getRGB()), "1",
                "Obra 1", "5.0 YR 4.0 / 6.0", "-40.0", "140.0", "40.000015", "true", "false"), lineas(v, archivo));
        // Once saved, the window title ends with the absolute path in brackets.
        assertTrue(v.getTitle().endsWith("[" + archivo.getAbsolutePath() + "]"), v.getTitle());

        Dialogos.anadirPieza(v, "Obra 2", "5", "R", "5", "5");
        assertTrue(v.getTitle().endsWith("*"));
        // The analysis already has a path, so Guardar writes straight to it with no chooser.
        Dialogos.pulsar(v, "jMenuItem_GuardarAnalisis");
        Dialogos.pulsar(Dialogos.dialogo("Archivo guardado"), "Aceptar");
        Dialogos.esperarEdt();
        // With 5 lines before the first piece and 7 per piece, index 4 is the piece count, now 2,
        // and the second piece's name lands at 5 + 7 = 12.
        assertEquals("2", lineas(v, archivo).get(4));
        assertEquals("Obra 2", lineas(v, archivo).get(12));
        assertFalse(v.getTitle().endsWith("*"));
    }

    @Test
    void guardarPideConfirmarSobrescribirSinExtensionYAvisaSiFalla() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        // A one-byte file is enough to exist, which makes the chooser ask before overwriting.
        Files.write(new File(carpeta, "previo.dgdsp").toPath(), new byte[] {1});
        File sinCarpeta = new File(carpeta, "no/existe");
        Dialogos.pulsar(v, "jMenuItem_GuardarAnalisis");
        JDialog selector = Dialogos.dialogo("Guardar como...");
        Dialogos.archivo(selector, new File(carpeta, "previo"));
        // Answering No leaves the same chooser open, which is why the next step reuses selector
        // instead of waiting for a new dialog.
        Dialogos.pulsar(Dialogos.dialogo("Ya existe el archivo"), "No");
        Dialogos.archivo(selector, sinCarpeta);
        errorAlGuardar(v);

        Dialogos.pulsar(v, "jMenuItem_GuardarAnalisisComo");
        Dialogos.archivo(Dialogos.dialogo("Guardar como..."), sinCarpeta);
        errorAlGuardar(v);

        // Saving into sub gives the analysis a known path; deleting that folder afterwards makes
        // the later plain Guardar fail without a chooser.
        File subcarpeta = new File(carpeta, "sub");
        subcarpeta.mkdir();
        guardarComo(v, new File(subcarpeta, "a"));
        Files.delete(new File(subcarpeta, "a.dgdsp").toPath());
        Files.delete(subcarpeta.toPath());
        // The new piece marks the analysis unsaved again before the failing save.
        Dialogos.anadirPieza(v, "Obra 1", "5", "R", "5", "5");
        Dialogos.pulsar(v, "jMenuItem_GuardarAnalisis");
        errorAlGuardar(v);
    }

    /** Acepta el aviso de que el archivo no se guardó; el análisis sigue sin guardar. */
    private static void errorAlGuardar(VentanaTrabajo v) throws Exception {
        // A failed save must leave the analysis marked unsaved, with the "*" still in the title.
        Dialogos.pulsar(Dialogos.dialogo("Error al guardar"), "Aceptar");
        Dialogos.esperarEdt();
        assertFalse(v.guardado);
        assertTrue(v.getTitle().endsWith("*"), v.getTitle());
    }

    /**
     * A window with no changes opens the chooser directly; with changes it asks first: No goes to
     * the chooser, Sí with a bad path ends in a save error and no chooser, and Sí with a good path
     * saves and then opens the chooser.
     */
    @Test
    void abrirUnArchivoDanadoAvisaYDejaUnAnalisisVacio() throws Exception {
        File roto = new File(carpeta, "roto.dgdsp");
        // Plain text that did not come from the save cipher, so opening it must fail.
        Files.write(roto.toPath(), "no es un análisis".getBytes(StandardCharsets.ISO_8859_1));
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.pulsar(v, "jMenuItem_AbrirAnalisis");
        errorAlAbrir(v, roto);

        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        Dialogos.pulsar(v, "jMenuItem_AbrirAnalisis");
        Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "No");
        errorAlAbrir(v, roto);

        // The save that fails here aborts the open, so no "Abrir análisis" chooser is answered.
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        Dialogos.pulsar(v, "jMenuItem_AbrirAnalisis");
        Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "Sí");
        Dialogos.archivo(Dialogos.dialogo("Guardar como..."), new File(carpeta, "no/existe"));
        errorAlGuardar(v);

        // The failed save left the analysis unsaved, so the save prompt appears again.
        Dialogos.pulsar(v, "jMenuItem_AbrirAnalisis");
        Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "Sí");
        Dialogos.archivo(Dialogos.dialogo("Guardar como..."), new File(carpeta, "bueno"));
        Dialogos.pulsar(Dialogos.dialogo("Archivo guardado"), "Aceptar");
        errorAlAbrir(v, roto);
    }

    /** Elige el archivo dañado y acepta el aviso: no queda nada de él ni se da por abierto. */
    private static void errorAlAbrir(VentanaTrabajo v, File roto) throws Exception {
        Dialogos.archivo(Dialogos.dialogo("Abrir análisis"), roto);
        Dialogos.pulsar(Dialogos.dialogo("Error al abrir"), "Aceptar");
        Dialogos.esperarEdt();
        // piezas holds one entry per plan, so a size of 0 means nothing from before and nothing
        // from the damaged file was kept.
        assertEquals(0, v.areaTrabajo.piezas.size());
        assertFalse(v.getTitle().contains("roto"), v.getTitle());
    }

    @Test
    void abrirAnalisisDevuelveLoGuardadoYCancelarNoCambiaNada() throws Exception {
        VentanaTrabajo v = ventanaConAnalisis();
        Dialogos.pulsar(v, "jMenuItem_AbrirAnalisis");
        // Cancel at the save prompt abandons the open and leaves both plans and the title
        // untouched.
        Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "Cancelar");
        Dialogos.esperarEdt();
        assertEquals(2, v.areaTrabajo.piezas.size());
        assertEquals("Análisis de prueba", v.titulo);

        File archivo = new File(carpeta, "prueba.dgdsp");
        guardarComo(v, archivo);
        // The analysis was just saved, so Nuevo clears it without asking.
        Dialogos.pulsar(v, "jMenuItem_NuevoAnalisis");
        Dialogos.esperarEdt();
        assertEquals(0, v.areaTrabajo.piezas.size());

        Dialogos.pulsar(v, "jMenuItem_AbrirAnalisis");
        Dialogos.archivo(Dialogos.dialogo("Abrir análisis"), archivo);
        Dialogos.pulsar(Dialogos.dialogo("Archivo abierto"), "Aceptar");
        Dialogos.esperarEdt();
        assertEquals("Análisis de prueba", v.titulo);
        JTabbedPane pestanas = Dialogos.campo(v, "jTabbedPane1");
        assertEquals(2, pestanas.getTabCount());
        assertEquals("Plano B", pestanas.getTitleAt(1));
        JTable tabla = v.jtTablasDatos.get(0);
        assertEquals(2, tabla.getRowCount());
        assertEquals("2.5 P 7.0 / 3.0", tabla.getValueAt(1, 1));
        assertEquals(Boolean.TRUE, v.jtTablasDatos.get(1).getValueAt(0, 3));
        assertEquals(Color.BLUE.getRGB(), v.areaTrabajo.piezas.get(1).valorRGB);
        // Plano A was saved with two pieces and Plano B with one; both numPuntos and the real
        // point list must match these counts.
        int[] puntos = {2, 1};
        for (int i = 0; i < 2; i++) {
            assertEquals(puntos[i], v.areaTrabajo.piezas.get(i).numPuntos);
            assertEquals(puntos[i], v.areaTrabajo.piezas.get(i).puntos.size());
        }
        // Obra 1, 5 YR 4/6, gives x = -40 and y = 140, the same numbers the add-piece test checks.
        VentanaTrabajo.AreaTrabajo.Punto p = v.areaTrabajo.piezas.get(0).puntos.get(0);
        assertEquals(-40f, p.getX(), 1e-3);
        assertEquals(140f, p.getY(), 1e-3);
        assertTrue(p.getMostrarRepresentacion());
        assertTrue(v.areaTrabajo.piezas.get(1).puntos.get(0).getLineaCaida());
        assertFalse(p.getLineaCaida());
    }

    @Test
    void crearPuntosAlCargarNuncaDejaMasPuntosContadosQueGuardados() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        VentanaTrabajo.AreaTrabajo a = v.areaTrabajo;
        // The count of 2 matches the two crearPuntoArchivo calls below; numPuntos must never
        // exceed the points actually created, before or after each call.
        a.crearPiezaArchivo("Plano A", Color.RED.getRGB(), 2);
        VentanaTrabajo.AreaTrabajo.Pieza pieza = a.piezas.get(0);
        assertTrue(pieza.numPuntos <= pieza.puntos.size());
        for (int i = 0; i < 2; i++) {
            pieza.crearPuntoArchivo("Obra 1", "5.0 R 5.0 / 5.0", 0, 0, 0, true, false);
            assertTrue(pieza.numPuntos <= pieza.puntos.size());
        }
        assertEquals(2, pieza.numPuntos);
    }

    @Test
    void nuevoAnalisisConNoLimpiaYConSiGuardaAntes() throws Exception {
        VentanaTrabajo v = ventanaConAnalisis();
        // Clicking OK keeps the combo's default piece; connecting sets conexiones, so the reset
        // can be shown to clear it.
        Dialogos.pulsar(v, "jButton_ConectarPiezas");
        JDialog d = Dialogos.dialogo("Conectar piezas");
        Dialogos.pulsar(d, "OK");
        Dialogos.color(Dialogos.dialogo("Selecciona un color para la línea"), Color.GREEN);
        Dialogos.pulsar(v, "jMenuItem_NuevoAnalisis");
        Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "No");
        Dialogos.esperarEdt();
        assertEquals(0, v.areaTrabajo.piezas.size());
        assertEquals(0, v.jtTablasDatos.size());
        assertEquals(0, Dialogos.<JTabbedPane>campo(v, "jTabbedPane1").getTabCount());
        assertFalse(v.areaTrabajo.conexiones);
        // After a reset the title shows "[Sin título]", not the start-up "[Nuevo analisis]".
        assertTrue(v.getTitle().endsWith("[Sin título]"), v.getTitle());
        // The reset also dropped the saved path, so Guardar opens the chooser, and Cancel closes
        // it.
        Dialogos.pulsar(v, "jMenuItem_GuardarAnalisis");
        Dialogos.pulsar(Dialogos.dialogo("Guardar como..."), "Cancel");

        Dialogos.anadirPlano(v, "Plano C", Color.GREEN);
        Dialogos.pulsar(v, "jMenuItem_NuevoAnalisis");
        // The file is created before the chooser is answered so that the overwrite question
        // appears.
        Files.write(new File(carpeta, "antes.dgdsp").toPath(), new byte[] {1});
        Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "Sí");
        Dialogos.archivo(Dialogos.dialogo("Guardar como..."), new File(carpeta, "antes"));
        // Dialogos sets the default locale to English, so the standard Yes/No buttons read "Yes".
        Dialogos.pulsar(Dialogos.dialogo("Ya existe el archivo"), "Yes");
        Dialogos.pulsar(Dialogos.dialogo("Archivo guardado"), "Aceptar");
        Dialogos.esperarEdt();
        // Index 2 is the first plan's name, which proves the plan was saved before the reset.
        assertEquals("Plano C", lineas(v, new File(carpeta, "antes.dgdsp")).get(2));
        assertEquals(0, v.areaTrabajo.piezas.size());
    }

    @Test
    void salirPreguntaYCerrarLaVentanaTerminaElPrograma() throws Exception {
        VentanaTrabajo v = Dialogos.abrirVentana();
        Dialogos.anadirPlano(v, "Plano A", Color.RED);
        int[] salidas = {0};
        // The manager lets every permission through, which also allows it to be removed in the
        // finally block, and refuses only exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permiso) {
            }

            @Override
            public void checkExit(int estado) {
                // The count goes up before the throw, so the test can tell that exit was attempted
                // even though it is refused.
                salidas[0]++;
                throw new SecurityException("salida rechazada por la prueba");
            }
        });
        try {
            Dialogos.pulsar(v, "jMenuItem_Salir");
            Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "Cancelar");
            Dialogos.esperarEdt();
            // Cancel at the prompt stops the exit, and the window stays shown.
            assertEquals(0, salidas[0]);
            assertTrue(v.isShowing());

            Dialogos.pulsar(v, "jMenuItem_Salir");
            Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "No");
            // The exit runs later on the event thread, so the count is polled.
            Dialogos.hasta(() -> salidas[0] == 1);

            // The close event is posted with invokeLater because the save prompt it opens is modal
            // and would block invokeAndWait.
            SwingUtilities.invokeLater(() -> v.dispatchEvent(new WindowEvent(v, WindowEvent.WINDOW_CLOSING)));
            Dialogos.pulsar(Dialogos.dialogo("¿Guardar archivo?"), "No");
            Dialogos.hasta(() -> salidas[0] == 2);
        } finally {
            System.setSecurityManager(null);
        }
    }
}
