package ElraDor;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Main work window of the analysis application, with a nested drawing area that
 * renders the axes, the color scale and the pieces, and handles rotation, zoom and
 * connections between points.
 *
 * Main working window. It holds a desktop pane with two internal frames: data and controls on the
 * left, and the chromatic dispersion diagram on the right, plus the File, Edit and About menus.
 *
 * Main window. It holds one table per plane and passes each change to the work area.
 *
 * Main window of the chromatic-dispersion analysis. It keeps the analysis title, the file name,
 * the piece count and the saved or modified flags, and it drives saving, starting a new analysis,
 * closing, and connecting pieces on the AreaTrabajo.
 *
 * Main window of an analysis. Each piece held in areaTrabajo.piezas has, at the same index, one
 * table in jtTablasDatos, one model in tmModelosTablas and one tab in jTabbedPane1. The table
 * listeners depend on these indices staying aligned.
 */
public class VentanaTrabajo extends JFrame {    
    //Variables de la ventana//
    int numPiezas; //Número de piezas del diagrama de dispersión cromática.
    /**
     * The analysis title written as the first line of the saved file. It changes through the title
     * dialog and when a file is opened, and a new analysis sets it back to "Sin título".
     */
    String titulo; //Título del diagrama de dispersión cromática.
    /**
     * The file name shown in the window title. After a new analysis it holds "Sin título", and the
     * save dialog uses it to preselect a file; "Guardar análisis" then asks for a file, as with "".
     */
    String archivo; //(.dgdsp) sobre el que estamos trabajando en cada momento.
    /**
     * Holds the plain text built during a save, before it is passed to encriptarContenido. It is
     * emptied again on reset.
     */
    String contenido; //Contenido en texto del archivo (.dgdsp).
    /**
     * Set to true together with guardado = false whenever the title is edited.
     */
    boolean modificado; //Indica si se ha modificado el contenido o no
    /**
     * Decides whether starting a new analysis or closing first asks to save. When it is true the
     * program continues without asking.
     */
    boolean guardado; //Indica si se ha guardado el trabajo.
    
    //Tablas de datos y sus modelos//
    ArrayList<JTable> jtTablasDatos;
    /**
     * Kept alongside jtTablasDatos. Both lists are always cleared together on reset.
     */
    ArrayList<TableModel> tmModelosTablas;
    
    //Area de trabajo//
    AreaTrabajo areaTrabajo; //Área de trabajo de los diagramas de dispersión cromática
    
    // Variables declaration - do not modify
    private JButton jButton_AnadirColor;
    private JButton jButton_AnadirPiezaTabla;
    private JButton jButton_ConectarPiezas;
    private JButton jButton_EditarColor;
    private JButton jButton_EditarPieza;
    private JButton jButton_EliminarColor;
    private JButton jButton_EliminarPieza;
    private JButton jButton_GuardarImagen;
    private JButton jButton_IncrementarZoom;
    private JButton jButton_ReducirZoom;
    private JButton jButton_RotarXNegativa;
    private JButton jButton_RotarXPositiva;
    private JButton jButton_RotarYNegativa;
    private JButton jButton_RotarYPositiva;
    private JButton jButton_TituloAnalisis;
    private JDesktopPane jDesktopPane1;
    private JInternalFrame jInternalFrame1;
    private JInternalFrame jInternalFrame2;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu6;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem_AbrirAnalisis;
    private JMenuItem jMenuItem_AcercaDe;
    private JMenuItem jMenuItem_GuardarAnalisis;
    private JMenuItem jMenuItem_GuardarAnalisisComo;
    private JMenuItem jMenuItem_GuardarImagen;
    private JMenuItem jMenuItem_NuevoAnalisis;
    private JMenuItem jMenuItem_Salir;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private JTextField jTextField_TituloAnalisis;
    // End of variables declaration
    /** Creates new form VentanaTrabajo */
    public VentanaTrabajo() {
        initComponents();
        // The icon is looked up next to this class's package on the classpath.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("DispersionCromatica_Icono.png")));        
        //Cargar la variables
        numPiezas = 0;
        titulo = "Sin título";
        archivo = "";
        contenido = "";
        modificado = false;
        guardado = true;
        jtTablasDatos = new ArrayList<JTable>();
        tmModelosTablas = new ArrayList<TableModel>();
        //Cargar el Panel de Trabajo
        areaTrabajo = new AreaTrabajo();
        jPanel1.add(areaTrabajo);
        areaTrabajo.init();
        areaTrabajo.setVisible(true);
        // The preferred size is taken from jPanel1 at this moment, so it reflects the panel's size
        // while the constructor is still running.
        areaTrabajo.setPreferredSize(new Dimension(jPanel1.getWidth(),jPanel1.getHeight()));
        //Configuar los componentes
        jTabbedPane2.setEnabledAt(0, true);
        jTabbedPane2.setEnabledAt(1, false);
        jTabbedPane2.setEnabledAt(2, false);
        jButton_AnadirPiezaTabla.setEnabled(true);
        jButton_EditarPieza.setEnabled(false);
        jButton_EliminarPieza.setEnabled(false);
        jButton_AnadirColor.setEnabled(false);
        jButton_EditarColor.setEnabled(false);
        jButton_EliminarColor.setEnabled(false);
        jButton_ConectarPiezas.setEnabled(false);
        this.setTitle("Análisis Semiotico de Dispersion Cromatica - versión 1.2: [Nuevo analisis]");
    }

    /**
     * Builds every component, wires each control to its handler, and lays everything out. It ends
     * with pack, so sizes are only final once this returns.
     */
    private void initComponents() {
        jMenuItem7 = new JMenuItem();
        jDesktopPane1 = new JDesktopPane();
        jInternalFrame2 = new JInternalFrame();
        jPanel1 = new JPanel();
        jInternalFrame1 = new JInternalFrame();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jButton_RotarYPositiva = new JButton();
        jButton_RotarXNegativa = new JButton();
        jButton_RotarXPositiva = new JButton();
        jButton_RotarYNegativa = new JButton();
        jButton_IncrementarZoom = new JButton();
        jButton_ReducirZoom = new JButton();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jPanel4 = new JPanel();
        jTextField_TituloAnalisis = new JTextField();
        jButton_TituloAnalisis = new JButton();
        jLabel1 = new JLabel();
        jButton_GuardarImagen = new JButton();
        jTabbedPane2 = new JTabbedPane();
        jPanel7 = new JPanel();
        jButton_AnadirPiezaTabla = new JButton();
        jButton_EditarPieza = new JButton();
        jButton_EliminarPieza = new JButton();
        jPanel8 = new JPanel();
        jButton_AnadirColor = new JButton();
        jButton_EditarColor = new JButton();
        jButton_EliminarColor = new JButton();
        jPanel5 = new JPanel();
        jButton_ConectarPiezas = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jLabel5 = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem_NuevoAnalisis = new JMenuItem();
        jMenuItem_AbrirAnalisis = new JMenuItem();
        jMenuItem_GuardarAnalisisComo = new JMenuItem();
        jMenuItem_GuardarAnalisis = new JMenuItem();
        jMenuItem_Salir = new JMenuItem();
        jMenu2 = new JMenu();
        jMenu6 = new JMenu();
        jMenuItem_GuardarImagen = new JMenuItem();
        jMenu3 = new JMenu();
        jMenuItem_AcercaDe = new JMenuItem();

        jMenuItem7.setText("jMenuItem7");

        // The window never closes by itself; every close request goes through formWindowClosing,
        // so that handler alone decides whether to dispose or exit. Removing the listener below
        // would leave the close button doing nothing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    
      
        addWindowListener(new WindowAdapter() {
            @Override
			public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Background and foreground share one colour, so the empty desktop area looks uniform.
        jDesktopPane1.setBackground(new Color(0, 102, 153));
        jDesktopPane1.setForeground(new Color(0, 102, 153));

        jInternalFrame2.setIconifiable(true);
        jInternalFrame2.setResizable(true);
        jInternalFrame2.setMaximizable(true);
        jInternalFrame2.setTitle("Diagrama de Dispersión Cromática");
        jInternalFrame2.setMinimumSize(new Dimension(615, 560));
        jInternalFrame2.setPreferredSize(new Dimension(590, 550));
        jInternalFrame2.setVisible(true);

        // Own resizes of the diagram panel go to jPanel1ComponentResized. Together with the
        // ancestor listener below, one resize can fire both handlers, so each must cope with being
        // called twice for the same size.
        jPanel1.addComponentListener(new ComponentAdapter() {
            @Override
			public void componentResized(ComponentEvent evt) {
                jPanel1ComponentResized(evt);
            }
        });
        // The diagram panel also listens for resizes of its ancestors, not only its own.
        // Maximizing or resizing the frame or the desktop reaches jPanel1AncestorResized even when
        // the panel's own size change arrives later or not at all. Moves are ignored on purpose,
        // since only size matters here.
        jPanel1.addHierarchyBoundsListener(new HierarchyBoundsListener() {
            public void ancestorMoved(HierarchyEvent evt) {
            }
            public void ancestorResized(HierarchyEvent evt) {
                jPanel1AncestorResized(evt);
            }
        });
        // BorderLayout lets one child added to the centre fill the whole panel, so the drawing
        // always tracks the panel size.
        jPanel1.setLayout(new BorderLayout());

        GroupLayout jInternalFrame2Layout = new GroupLayout(jInternalFrame2.getContentPane());
        jInternalFrame2.getContentPane().setLayout(jInternalFrame2Layout);
        // The diagram panel fills the whole frame width, starting at 574 and growing without
        // limit.
        jInternalFrame2Layout.setHorizontalGroup(
            jInternalFrame2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 574, Short.MAX_VALUE)
        );
        // The vertical group leaves a container gap under the diagram panel, which starts at a
        // height of 510.
        jInternalFrame2Layout.setVerticalGroup(
            jInternalFrame2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jInternalFrame2Layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Starts at x = 430, right where the 430-wide data frame ends, so the two frames sit side
        // by side at first. 430 + 590 = 1020 fits inside the desktop's preferred width of 1024.
        jInternalFrame2.setBounds(430, 0, 590, 550);
        // Both internal frames sit in the same desktop layer, so they stack by focus order and
        // neither stays pinned above the other.
        jDesktopPane1.add(jInternalFrame2, JLayeredPane.DEFAULT_LAYER);

        jInternalFrame1.setIconifiable(true);
        jInternalFrame1.setResizable(true);
        jInternalFrame1.setTitle("Datos de Dispersión Cromática");
        // Width is capped at 430 while height is unbounded, so resizing this frame can only make
        // it taller.
        jInternalFrame1.setMaximumSize(new Dimension(430, Integer.MAX_VALUE));
        jInternalFrame1.setMinimumSize(new Dimension(430, 550));
        jInternalFrame1.setVisible(true);

       
        // A text starting with <html> makes Swing render the rest as HTML. That is how the small
        // bold captions here are set, with no Font objects.
        jPanel3.setBorder(BorderFactory.createTitledBorder("<html><font size = 2><strong>Controles de visualización"));

        // getResource returns null when the image is missing from the classpath, and ImageIcon
        // then fails with a NullPointerException. So every icon path in this method must exist, or
        // building the window aborts.
        jButton_RotarYPositiva.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Flecha_Arriba.png"))); 
        jButton_RotarYPositiva.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_RotarYPositivaActionPerformed(evt);
            }
        });

          
        jButton_RotarXNegativa.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Flecha_Izquierda.png"))); 			
        jButton_RotarXNegativa.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_RotarXNegativaActionPerformed(evt);
            }
        });

        jButton_RotarXPositiva.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Flecha_Derecha.png"))); 			
        jButton_RotarXPositiva.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_RotarXPositivaActionPerformed(evt);
            }
        });

        jButton_RotarYNegativa.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Flecha_Abajo.png"))); 			
        jButton_RotarYNegativa.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_RotarYNegativaActionPerformed(evt);
            }
        });

        jButton_IncrementarZoom.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Zoom_Mas.png")));
        jButton_IncrementarZoom.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_IncrementarZoomActionPerformed(evt);
            }
        });

        jButton_ReducirZoom.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Zoom_Menos.png")));	
        jButton_ReducirZoom.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_ReducirZoomActionPerformed(evt);
            }
        });

        jLabel3.setText("<html><font size = 2><strong>Rotación");
        jLabel4.setText("<html><font size = 2><strong>Zoom");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        
      
        // Rotation controls sit on the left and zoom controls on the right. The down arrow sits in
        // its own row below, at 51 to line up under the up arrow at 49 plus its label.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(49, 49, 49)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton_RotarYPositiva)))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jButton_RotarXNegativa)
                        .addGap(27, 27, 27)
                        .addComponent(jButton_RotarXPositiva)))
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(34, 34, 34)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jButton_ReducirZoom)
                            .addComponent(jButton_IncrementarZoom))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(31, 31, 31))))
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(51, 51, 51)
                .addComponent(jButton_RotarYNegativa, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The four arrow buttons share one width, and one height through the vertical link below.
        // This keeps the cross of rotation buttons symmetric whatever icon sizes are used.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton_RotarXNegativa, jButton_RotarXPositiva, jButton_RotarYNegativa, jButton_RotarYPositiva});
        
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jButton_RotarYPositiva)
                            .addComponent(jButton_IncrementarZoom))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jButton_RotarXPositiva)
                            .addComponent(jButton_ReducirZoom)))
                    .addComponent(jButton_RotarXNegativa))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton_RotarYNegativa)
                .addContainerGap(18, Short.MAX_VALUE))
        );
        
        // Vertical link of the arrow buttons. It has to be set after setVerticalGroup, as the
        // horizontal link was set after setHorizontalGroup.
        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jButton_RotarXNegativa, jButton_RotarXPositiva, jButton_RotarYNegativa, jButton_RotarYPositiva});

        jPanel4.setBorder(BorderFactory.createTitledBorder("<html><font size=2><strong>Análisis"));

        // The title cannot be typed into directly. It changes only through the Edit button
        // handler, which keeps title edits in one place.
        jTextField_TituloAnalisis.setEditable(false);

        jButton_TituloAnalisis.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Editar_Titulo_16.png"))); 
        jButton_TituloAnalisis.setText("<html><font size=2>Editar");
        jButton_TituloAnalisis.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_TituloAnalisisActionPerformed(evt);
            }
        });

        jLabel1.setText("<html><font size=2><strong>Título");

        jButton_GuardarImagen.setIcon(new ImageIcon(getClass().getResource("/ElraDor/GuardarImagen_16.png"))); 
        jButton_GuardarImagen.setText("<html><font size = 2>Guardar Imagen");
        jButton_GuardarImagen.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_GuardarImagenActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The title field spans the full panel width. The edit button, label and save button are
        // indented by fixed gaps.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jTextField_TituloAnalisis)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(39, 39, 39)
                        .addComponent(jButton_TituloAnalisis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(53, 53, 53)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jButton_GuardarImagen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTextField_TituloAnalisis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton_TituloAnalisis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButton_GuardarImagen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );

        jButton_AnadirPiezaTabla.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Anadir_Plano_16.png"))); 
        jButton_AnadirPiezaTabla.setText("<html><font size = 2>Añadir plano");
        jButton_AnadirPiezaTabla.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_AnadirPiezaTablaActionPerformed(evt);
            }
        });

        jButton_EditarPieza.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Editar_Plano_16.png")));
        jButton_EditarPieza.setText("<html><font size=2>Editar plano");
        jButton_EditarPieza.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_EditarPiezaActionPerformed(evt);
            }
        });

        jButton_EliminarPieza.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Eliminar_Plano_16.png"))); 
        jButton_EliminarPieza.setText("<html><font size = 2>Eliminar plano");
        jButton_EliminarPieza.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_EliminarPiezaActionPerformed(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton_AnadirPiezaTabla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                .addComponent(jButton_EditarPieza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jButton_EliminarPieza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Equal widths for the three plane buttons, so they line up under one another across tabs.
        jPanel7Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton_AnadirPiezaTabla, jButton_EditarPieza, jButton_EliminarPieza});

        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton_AnadirPiezaTabla, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton_EditarPieza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton_EliminarPieza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Equal heights for the three plane buttons.
        jPanel7Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jButton_AnadirPiezaTabla, jButton_EditarPieza, jButton_EliminarPieza});

        jTabbedPane2.addTab("<html><font size=2><strong>Controles de Planos", new ImageIcon(getClass().getResource("/ElraDor/Controles_Planos_16.png")), jPanel7);

        jButton_AnadirColor.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Anadir_Pieza_16.png"))); 
        jButton_AnadirColor.setText("<html><font size = 2>Añadir pieza");
        jButton_AnadirColor.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_AnadirColorActionPerformed(evt);
            }
        });

        jButton_EditarColor.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Editar_Pieza_16.png"))); 
        jButton_EditarColor.setText("<html><font size=2>Editar pieza");
        jButton_EditarColor.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_EditarColorActionPerformed(evt);
            }
        });

        jButton_EliminarColor.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Eliminar_Pieza_16.png")));
        jButton_EliminarColor.setText("<html><font size=2>Eliminar pieza");
        jButton_EliminarColor.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_EliminarColorActionPerformed(evt);
            }
        });

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton_AnadirColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButton_EditarColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButton_EliminarColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Equal widths for the three piece buttons.
        jPanel8Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton_AnadirColor, jButton_EditarColor, jButton_EliminarColor});

        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton_AnadirColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton_EditarColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton_EliminarColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Equal heights for the three piece buttons.
        jPanel8Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jButton_AnadirColor, jButton_EditarColor, jButton_EliminarColor});

        jTabbedPane2.addTab("<html><font size=2><strong>Controles de Piezas", new ImageIcon(getClass().getResource("/ElraDor/Controles_Piezas_16.png")), jPanel8);

        jButton_ConectarPiezas.setIcon(new ImageIcon(getClass().getResource("/ElraDor/PlanoCartesiano.png"))); 
        jButton_ConectarPiezas.setText("<html><font size = 2>Conectar piezas");
        jButton_ConectarPiezas.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton_ConectarPiezasActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The connect button is held 148 from the left. The trailing gap of at least 121 lets the
        // panel grow without moving the button.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(148, 148, 148)
                .addComponent(jButton_ConectarPiezas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(121, Short.MAX_VALUE))
        );
        // The trailing sequential group pushes the connect button to the bottom of its tab.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton_ConectarPiezas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jTabbedPane2.addTab("<html><font size = 2><strong>Conectar piezas", new ImageIcon(getClass().getResource("/ElraDor/Conectar_Piezas.png")), jPanel5);

        jTabbedPane1.setOpaque(true);
        // Opaque so the tab pane paints its own background over the panel. The preferred size sets
        // its starting size before the vertical group stretches it.
        jTabbedPane1.setPreferredSize(new Dimension(397, 256));

        jLabel5.setIcon(new ImageIcon(getClass().getResource("/ElraDor/CC.png")));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel5))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel5))
        );

        // The accessible name is the same HTML text as the first tab title, markup included.
        jTabbedPane2.getAccessibleContext().setAccessibleName("<html><font size =2><strong>Controles de Planos");

        GroupLayout jInternalFrame1Layout = new GroupLayout(jInternalFrame1.getContentPane());
        jInternalFrame1.getContentPane().setLayout(jInternalFrame1Layout);
        jInternalFrame1Layout.setHorizontalGroup(
            jInternalFrame1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jInternalFrame1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 412, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 2, Short.MAX_VALUE))
        );
        jInternalFrame1Layout.setVerticalGroup(
            jInternalFrame1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jInternalFrame1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Must match the 430 width pinned by the minimum and maximum sizes above. A different
        // width here would be clamped back to 430 when the user resizes the frame.
        jInternalFrame1.setBounds(0, 0, 430, 550);
        jDesktopPane1.add(jInternalFrame1, JLayeredPane.DEFAULT_LAYER);

        jMenu1.setText("Archivo");

        jMenuItem_NuevoAnalisis.setIcon(new ImageIcon(getClass().getResource("/ElraDor/NuevoAnalisis_16.png"))); 
        jMenuItem_NuevoAnalisis.setText("Nuevo análisis");
        jMenuItem_NuevoAnalisis.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jMenuItem_NuevoAnalisisActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem_NuevoAnalisis);

        jMenuItem_AbrirAnalisis.setIcon(new ImageIcon(getClass().getResource("/ElraDor/AbrirAnalisis_16.png")));	
        jMenuItem_AbrirAnalisis.setText("Abrir análisis");
        jMenuItem_AbrirAnalisis.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jMenuItem_AbrirAnalisisActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem_AbrirAnalisis);

        jMenuItem_GuardarAnalisisComo.setIcon(new ImageIcon(getClass().getResource("/ElraDor/GuardarAnalisisComo_16.png"))); 
        jMenuItem_GuardarAnalisisComo.setText("Guardar análisis como...");
        jMenuItem_GuardarAnalisisComo.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jMenuItem_GuardarAnalisisComoActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem_GuardarAnalisisComo);

        jMenuItem_GuardarAnalisis.setIcon(new ImageIcon(getClass().getResource("/ElraDor/GuardarAnalisis_16.png"))); 
        jMenuItem_GuardarAnalisis.setText("Guardar análisis");
        jMenuItem_GuardarAnalisis.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jMenuItem_GuardarAnalisisActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem_GuardarAnalisis);

        jMenuItem_Salir.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Salir_16.png"))); 
        jMenuItem_Salir.setText("Salir");
        jMenuItem_Salir.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jMenuItem_SalirActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem_Salir);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edición");

        jMenu6.setIcon(new ImageIcon(getClass().getResource("/ElraDor/Diagrama_Menu_16.png")));	
        jMenu6.setText("Diagrama");   
        
    	
        // Uses the same icon as the Save Image button on the data panel. The menu item has its own
        // handler, jMenuItem_GuardarImagenActionPerformed, so both entry points must stay in step.
        jMenuItem_GuardarImagen.setIcon(new ImageIcon(getClass().getResource("/ElraDor/GuardarImagen_16.png"))); 
        jMenuItem_GuardarImagen.setText("Guardar imagen");
        jMenuItem_GuardarImagen.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jMenuItem_GuardarImagenActionPerformed(evt);
            }
        });		
        jMenu6.add(jMenuItem_GuardarImagen);        

        jMenu2.add(jMenu6);

        jMenuBar1.add(jMenu2);

        jMenu3.setText("Acerca de...");

        jMenuItem_AcercaDe.setIcon(new ImageIcon(getClass().getResource("/ElraDor/AcercaDe_16.png")));
        jMenuItem_AcercaDe.setText("Información de Análisis Semiótico de Dispersión Cromática");
        jMenuItem_AcercaDe.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jMenuItem_AcercaDeActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem_AcercaDe);

        jMenuBar1.add(jMenu3);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The desktop is 1024 by 556 by default and stretches with the main window. pack below
        // uses these preferred sizes to size the frame.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jDesktopPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1024, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
        );

        // pack runs last, after the menu bar is set. This way the computed window size includes
        // the menu bar and every laid-out child.
        pack();
    }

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
                      String nuevoValor = tono+" "+jcbTono.getSelectedItem().toString()+" "+valor+" / "+croma;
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
                                                
                                                //Definicion del nuevo valor de composicion del color
                                                String nuevoValor = tono + " " + jcbTono.getSelectedItem().toString() + " " + valor + " / " + croma;
                                                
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
                int respuesta = JOptionPane.showOptionDialog(this, "¿Confirma que desea eliminar el color " + jtTablasDatos.get(pestanaSeleccionada).getModel().getValueAt(indiceSeleccionado, 1) + " correspondiente a la pieza " + jtTablasDatos.get(pestanaSeleccionada).getModel().getValueAt(indiceSeleccionado, 0) + " del plano " + jTabbedPane1.getTitleAt(pestanaSeleccionada) + " ?", "Eliminar color", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[1]);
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
            // The plane is removed from the work area, its table and its model before its tab is
            // removed, using the same index in all four places.
            areaTrabajo.eliminarPieza(pestanaSeleccionada);
            jtTablasDatos.remove(pestanaSeleccionada);
            tmModelosTablas.remove(pestanaSeleccionada);
            //remover el plano del tabbedPane seleccionado
            jTabbedPane1.remove(pestanaSeleccionada);
            // This keeps the window's plane count in step with the tab that was just removed.
            numPiezas--;
            //Mensaje informativo del fin del proceso de la eliminación
            Object[] confirmacion = {"Aceptar"};
            JOptionPane.showOptionDialog(this, "<html><font size=2>El plano se eliminó correctamente.", "Elemento eliminado", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
            
            // Once no planes remain, the second and third tabs of jTabbedPane2 and their buttons are
            // disabled, and adding a plane is enabled again.
            if(areaTrabajo.numPiezas == 0) {
                jTabbedPane2.setEnabledAt(1, false);
                jTabbedPane2.setEnabledAt(2, false);
                jButton_AnadirPiezaTabla.setEnabled(true);
                jButton_EditarPieza.setEnabled(false);
                jButton_EliminarPieza.setEnabled(false);
                jButton_AnadirColor.setEnabled(false);
                jButton_EditarColor.setEnabled(false);
                jButton_EliminarColor.setEnabled(false);
                jButton_ConectarPiezas.setEnabled(false);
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
                grp.dispose();
                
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
                        //Se revisa el archivo que se escribirá, con la extensión (.dgdsp) que se le añade al guardar//
                        if(!f.getAbsolutePath().endsWith(".dgdsp"))
                            f = new File(f.getAbsolutePath() + ".dgdsp");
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
                    // Any exception during the write shows an error. The reset that follows the write
                    // does not run, so the current analysis stays on screen.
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
                        //Se utiliza un FileOutputStream para poder guardar el análisis en formato .dgdsp//
                        //Se abre ya con el contenido listo, y se cierra aunque falle la escritura//
                        try (FileOutputStream escritor = new FileOutputStream(file)) {
                            //Se escribe el contenido en el archivo//
                            escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                        }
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
                        titulo = "Sin título";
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
                    } catch (Exception e) {
                        //Se avisa al usuario que el análisis no se guardó//
                        Object [] confirmacion = { "Aceptar" };
                        JOptionPane.showOptionDialog(this, "<html><font size=2>No fue posible guardar el archivo.", "Error al guardar", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                    }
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
                titulo = "Sin título";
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
            titulo = "Sin título";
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
                        //Se revisa el archivo que se escribirá, con la extensión (.dgdsp) que se le añade al guardar//
                        if(!f.getAbsolutePath().endsWith(".dgdsp"))
                            f = new File(f.getAbsolutePath() + ".dgdsp");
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
                        //Se utiliza un FileOutputStream para poder guardar el análisis en formato .dgdsp//
                        //Se abre ya con el contenido listo, y se cierra aunque falle la escritura//
                        try (FileOutputStream escritor = new FileOutputStream(file)) {
                            //Se escribe el contenido en el archivo//
                            escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                        }
                        //Se muestra al usuario la confirmación del guardado//
                        Object [] confirmacion = { "Aceptar" };
                        JOptionPane.showOptionDialog(this, 
                            "<html><font size=2>¡Archivo correctamente guardado!", 
                            "Archivo guardado", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                        
                        // Exits only after the file has been written and the confirmation
                        // accepted. If an exception occurs, or the chooser is cancelled, the
                        // program stays open.
                        System.exit(0);
                    } catch(Exception e) {
                        //Se avisa al usuario que el análisis no se guardó//
                        Object [] confirmacion = { "Aceptar" };
                        JOptionPane.showOptionDialog(this, "<html><font size=2>No fue posible guardar el archivo.", "Error al guardar", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                    }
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
                //Creación del jPanel y sus componentes//
                JPanel jpDialogoOpciones = new JPanel();
                //Creación del combo box con la lista de piezas creadas//
                JComboBox jcbListaPiezas = new JComboBox(listaPiezas.toArray());
                //Se agregan los elementos al panel para el diálogo//
                jpDialogoOpciones.add(new JLabel("<html><font size = 2>Selecciona la pieza que deseas conectar: "));
                jpDialogoOpciones.add(jcbListaPiezas);
                //Proceso de despliegue de diálogo//
                int resultado = JOptionPane.showConfirmDialog(null, jpDialogoOpciones, "Conectar piezas", JOptionPane.OK_CANCEL_OPTION);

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

                        // YES_OPTION (0) is "Sí", the first entry of opcionesGuardado.
                        if(guardarAnalisis==JOptionPane.YES_OPTION){


                            ///////////// SE GUARDA EL ACTUAL ANÁLISIS //////////////////////

                            JFileChooser fileChooser =
                                    new JFileChooser() {
                                        public void approveSelection(){
                                            File f = getSelectedFile();
                                            //Se revisa el archivo que se escribirá, con la extensión (.dgdsp) que se le añade al guardar//
                                            if(!f.getAbsolutePath().endsWith(".dgdsp"))
                                                f = new File(f.getAbsolutePath() + ".dgdsp");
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
                            FileFilter filtro = new FiltroDiagramaDispersion("Analisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");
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
                                    //se abre ya con el contenido listo, y se cierra aunque falle la escritura
                                    try (FileOutputStream escritor = new FileOutputStream(file)) {
                                        escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                                    }

                                    Object[] confirmacion = {"Aceptar"};
                                    JOptionPane.showOptionDialog(this,
                                            "<html><font size=2>¡Archivo correctamente guardado!",
                                            "Archivo guardado",
                                            JOptionPane.DEFAULT_OPTION,
                                            JOptionPane.INFORMATION_MESSAGE,
                                            null,
                                            confirmacion,
                                            confirmacion[0]);
                                    //el análisis queda guardado en ese archivo, aunque luego no se abra otro
                                    archivo = direccionArchivo;
                                    modificado = false;
                                    guardado = true;
                                    setTitle("Análisis Semiótico de Dispersión Cromática - versión 1.2: ["+archivo+"]");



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
                                            titulo = descomposicion[0];
                                            jTextField_TituloAnalisis.setText(titulo);
                                            /////////////// Segunda línea del archivo - número de piezas ////////////////
                                            numPiezas = Integer.parseInt(descomposicion[1]);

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
                                            //Se avisa al usuario, y en lugar del análisis a medio cargar queda uno nuevo//
                                            nuevoAnalisis();
                                            JOptionPane.showOptionDialog(this, "<html><font size=2>No fue posible abrir el archivo.", "Error al abrir", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                                        }
                                    }




                                } catch (Exception ex){
                                    //Se avisa al usuario que el análisis no se guardó//
                                    Object [] confirmacion = { "Aceptar" };
                                    JOptionPane.showOptionDialog(this, "<html><font size=2>No fue posible guardar el archivo.", "Error al guardar", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                                }
                            }
                        }

                        else if(guardarAnalisis==JOptionPane.NO_OPTION){

                            ////////////// SE ABRE UN NUEVO ANALISIS ///////////////////
                            FileFilter filtro = new FiltroDiagramaDispersion("Analisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");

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
                                    titulo = descomposicion[0];
                                    jTextField_TituloAnalisis.setText(titulo);

                                    /////////////// Segunda línea del archivo - número de piezas ////////////////
                                    numPiezas = Integer.parseInt(descomposicion[1]);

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
                                    //Se avisa al usuario, y en lugar del análisis a medio cargar queda uno nuevo//
                                    nuevoAnalisis();
                                    Object[] confirmacion = {"Aceptar"};
                                    JOptionPane.showOptionDialog(this, "<html><font size=2>No fue posible abrir el archivo.", "Error al abrir", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                                }
                            }
                        }
                    } else if (guardado){

                        ////////////// SE ABRE UN NUEVO ANALISIS ///////////////////
                        FileFilter filtro = new FiltroDiagramaDispersion("Analisis Semiótico de Dispersión Cromática (.dgdsp)", "dgdsp");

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
                                titulo = descomposicion[0];
                                jTextField_TituloAnalisis.setText(titulo);

                                /////////////// Segunda línea del archivo - número de piezas ////////////////
                                numPiezas = Integer.parseInt(descomposicion[1]);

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
                                //Se avisa al usuario, y en lugar del análisis a medio cargar queda uno nuevo//
                                nuevoAnalisis();
                                Object[] confirmacion = {"Aceptar"};
                                JOptionPane.showOptionDialog(this, "<html><font size=2>No fue posible abrir el archivo.", "Error al abrir", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
                            }
                        }
                    }
                }


    private void guardarAnalisis() {

        /**
         * Si el archivo (.dgdsp) sobre el que se está trabajando está vacío
         * (equal a "") o es el "Sin título" de un nuevo análisis, entonces
         * ejecutamos el menú de guardado como... de toda la vida.
         */
        if (archivo.equals("") || archivo.equals("Sin título")) {
            //JFileChooser guardar
            JFileChooser fileChooser = new JFileChooser() {
                //Con esto sobrecargamos el método approveSelection para customizarlo
                @Override
                public void approveSelection() {
                    File f = getSelectedFile();
                    //Se revisa el archivo que se escribirá, con la extensión (.dgdsp) que se le añade al guardar//
                    if(!f.getAbsolutePath().endsWith(".dgdsp"))
                        f = new File(f.getAbsolutePath() + ".dgdsp");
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
                    //Se abre ya con el contenido listo, y se cierra aunque falle la escritura
                    try (FileOutputStream escritor = new FileOutputStream(file)) {
                        escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                    }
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
                    //Se avisa al usuario que el análisis no se guardó//
                    Object [] confirmacion = { "Aceptar" };
                    JOptionPane.showOptionDialog(VentanaTrabajo.this, "<html><font size=2>No fue posible guardar el archivo.", "Error al guardar", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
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
                    //Se abre ya con el contenido listo, y se cierra aunque falle la escritura
                    try (FileOutputStream escritor = new FileOutputStream(file)) {
                        escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                    }
                    Object[] confirmacion = {"Aceptar"};
                    JOptionPane.showOptionDialog(VentanaTrabajo.this,
                            "<html><font size=2>¡Archivo correctamente guardado!", "Archivo guardado",
                            JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, confirmacion, confirmacion[0]);
                    //Ya no hay modificaciones
                    modificado = false;
                    guardado = true;
                    setTitle("Análisis Semiótico de Dispersión Cromaticá - versión 1.2: [" + archivo + "]");

                } catch (Exception e) {
                    //Se avisa al usuario que el análisis no se guardó//
                    Object [] confirmacion = { "Aceptar" };
                    JOptionPane.showOptionDialog(VentanaTrabajo.this, "<html><font size=2>No fue posible guardar el archivo.", "Error al guardar", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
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
                //Se revisa el archivo que se escribirá, con la extensión (.dgdsp) que se le añade al guardar//
                if(!f.getAbsolutePath().endsWith(".dgdsp"))
                    f = new File(f.getAbsolutePath() + ".dgdsp");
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
                //Se abre ya con el contenido listo, y se cierra aunque falle la escritura
                try (FileOutputStream escritor = new FileOutputStream(file)) {
                    escritor.write(encriptado.getBytes(Charset.forName("ISO-8859-1")));
                }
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
                //Se avisa al usuario que el análisis no se guardó//
                Object [] confirmacion = { "Aceptar" };
                JOptionPane.showOptionDialog(VentanaTrabajo.this, "<html><font size=2>No fue posible guardar el archivo.", "Error al guardar", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, confirmacion, confirmacion[0]);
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

    private void guardarImagen() {
        //CREO EL COMPONENTE
        JFileChooser fileChooser = new JFileChooser() {
            //Con esto sobrecargamos el método approveSelection para customizarlo
            @Override
            public void approveSelection() {
                File f = getSelectedFile();
                //Se revisa el archivo que se escribirá, con la extensión (.jpg) que se le añade al guardar
                if (!f.getAbsolutePath().endsWith(".jpg") && !f.getAbsolutePath().endsWith(".jpeg"))
                    f = new File(f.getAbsolutePath() + ".jpg");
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
            //Si no tiene la extensión (.jpg o .jpeg), se la ponemos.
            String extension = ".jpg";
            if (!NombreArchivo.endsWith(extension) && !NombreArchivo.endsWith(".jpeg")) {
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

    
    public class AreaTrabajo extends PApplet {
        //Variables Escenario 3D
        int centroX;
        int centroY;
        int centroZ;
        int ancho; // extension del eje del valor
        int largo;
        int fondo;
        //Angulos de Rotacion del Volumen
        int anguloX;
        int anguloY;
        int anguloZ;
        //Angulos de las Etiquetas
        int anguloXletras;
        int anguloYletras;
        int anguloZletras;
        //Zoom
        double valorZoom;
        //Piezas del Análisis
        int numPiezas;
        ArrayList<Pieza> piezas;        
        //Fuente de las Etiquetas
        PFont fuente;    
        //Dibujar Conexiones
        boolean conexiones;
        String pertenencia;
        int colorPertenencia;        
        
        public void setup() {
            //Añadir un lienzo de 600x520 pixeles y que se pintará con tridimensionales.
            size(600, 520, P3D);
            //Definir  el color del fondo como blanco.
            background(255,255,255);
            //Definir el color del trazado primario
            stroke(0,0,0);
            //Sin relleno
            noFill();
            //Suavisado
            smooth();
            //Guardar la información del centro principal del cubo
            centroX = (width / 2)+25;
            centroY = (height / 2)-15;
            centroZ = -300;
            ancho = 400;
            largo = 400;
            fondo = 400;
            //Guardar los angulos de rotación iniciales de los ejes principales
            anguloX = 0;
            anguloY = -45;
            anguloZ = 0;
            anguloXletras = 0;
            anguloYletras = 45;
            anguloZletras = 0;
            //Contador para las piezas
            numPiezas = 0;
            //Por defecto el Zoom es 1.13
            valorZoom = 1.13;
            //Inicialmente, no se dibujarán conexiones
            conexiones = false;
            pertenencia = "";
            // -1 together with an empty pertenencia means no connection is selected. nuevoAnalisis
            // and limpiarConexiones restore this same pair.
            colorPertenencia = -1;
            //Inicilizar el ArrayList de piezas
            piezas = new ArrayList<Pieza>();
            //Fuente de las Etiquetas.
            textFont(createFont("ArialBlack.vlw",250.0f),10.0f);
            //Permitir cambiar el tamaño de la ventana
            VentanaTrabajo.this.setResizable(true);
            //No se volvera a dibujar hasta que se llame a redraw()
            noLoop();
        }
        
        public void draw() {
            //Establecer el color de fondo de lienzo
            background(255);
            //Definir el tamaño del área de dibujo
            setSize(width,height);
            //Dibujar el Área de Trabajo
            dibujarAreaDeTrabajo();
            //Dibujar las piezas
            dibujarPiezas();
            //Si están activas, se dibujan las conexiones.
            if(conexiones){
                // Matching points are gathered from all pieces, so connections link every point
                // whose pertenencia matches, not just points within one Pieza.
                int i=0, j=0, elementos=0;
                //Obtener todos los Puntos de la misma Pieza
                ArrayList<Punto> mismaPieza = new ArrayList<Punto>();
                ////Recorrer todas las Piezas
                for(i=0; i<numPiezas; i++){
                    // This uses the piece's numPuntos counter rather than the list size, so that
                    // counter must not be larger than puntos.size(), or get(j) throws.
                    elementos = piezas.get(i).numPuntos;
                    //Recorrer todos los puntos
                    for(j=0; j<elementos; j++){
                        // A point matches only when its getPertenencia() is equal to the selected
                        // string. After limpiarConexiones sets it to "", this loop only runs again
                        // once conexiones is set back to true.
                        if(piezas.get(i).puntos.get(j).getPertenencia().equals(pertenencia)){
                            mismaPieza.add(piezas.get(i).puntos.get(j));
                        }
                    }
                }
                //Dibuar todos los puntos de las misma Pieza
                for(i=0; i<mismaPieza.size(); i++){
                    // Every pair of matching points is joined once (j starts after i), so n points
                    // give n(n-1)/2 lines. For example, 5 points give 10 lines. The cost grows
                    // with the square of the count.
                    for(j=i+1; j<mismaPieza.size(); j++){
                        stroke(colorPertenencia);
                        line(mismaPieza.get(i).getX(),mismaPieza.get(i).getY(),mismaPieza.get(i).getZ(),mismaPieza.get(j).getX(),mismaPieza.get(j).getY(),mismaPieza.get(j).getZ());
                    }
                }
            } //Dibujar Conexiones
        } //Dibujar Area de Trabajo y todas las piezas

        public void cambiarTamano() {
            redraw();
        }
        
        public void mouseDragged(){
            // Dragging moves the cube centre straight to the pointer, so the scene jumps to
            // wherever the mouse is rather than moving by the drag distance.
            centroX = mouseX;
            centroY = mouseY;
            redraw();
        } 
                     
        public void dibujarPiezas(){
            int i=0;
            // numPiezas must always equal piezas.size(). anadirPieza, crearPiezaArchivo,
            // eliminarPieza and nuevoAnalisis keep the two in step.
            for(i=0; i<numPiezas; i++){
                piezas.get(i).dibujarPuntos();
            }
        } //Método para dibujar todas las piezas como nubes de puntos

        void anadirPieza(String nombre, int color) {
            //Insertar en el ArrayList de Piezas un elemento.
            piezas.add(new Pieza(nombre,color));
            numPiezas++;
        }//Añadir Pieza

        void editarNombrePieza(int indice, String nuevoNombre) {
            piezas.get(indice).setNombrePieza(nuevoNombre);
        }//Editar Nombre de Pieza

        void eliminarPieza(int indice) {
            // An out-of-range index throws before numPiezas is decremented, so the counter and the
            // list stay consistent.
            piezas.remove(indice);
            numPiezas--;
            redraw();
        }//Eliminar Pieza

        void dibujar() {
            redraw();
        }//Volver a Dibujar: Se vuelve a dibujar el área de trabajo, las piezas y las conexiones.

        void nuevoAnalisis() {
            piezas.clear();
            numPiezas = 0;
            anguloX = 0;
            anguloY = -45;
            anguloZ = 0;
            anguloXletras = 0;
            anguloYletras = 45;
            anguloZletras = 0;
            conexiones = false;
            pertenencia = "";
            colorPertenencia = -1;
            valorZoom = 1.13;
            redraw();
        }//Limpiar las piezas

        void crearPiezaArchivo(String nombre, int color, int numPuntos) {
            piezas.add(new Pieza(nombre,color));
            numPiezas++;
        }//Crear Pieza analisis

        void rotarXPositiva() {
            anguloX++;
            // The label angle moves opposite to the volume angle. Each label applies its own
            // rotation after the volume rotation, so the text turns back against the volume's
            // turn.
            anguloXletras--;
            redraw();
        }//Rotar X Positiva

        void rotarXNegativa() {
            anguloX--;
            anguloXletras++;
            redraw();
        }//Rotar X Negativa

        void rotarYPositiva() {
            anguloY++;
            anguloYletras--;
            redraw();
        }//Rotar Y Positiva

        void rotarYNegativa() {
            anguloY--;
            anguloYletras++;
            redraw();
        }//Rotar Y Negativa

        void rotarZPositiva() {
            anguloZ++;
            anguloZletras--;
            redraw();
        }//Rotar Z Positiva

        void rotarZNegativa() {
            anguloZ--;
            anguloZletras++;
            redraw();
        }//Rotar Z Negativa

        void restablecerAngulosRotacion() {
            // Restores the start-up angles of setup and nuevoAnalisis, for the volume and the labels.
            anguloX = 0;
            anguloY = -45;
            anguloZ = 0;
            anguloXletras = 0;
            anguloYletras = 45;
            anguloZletras = 0;
            redraw();
        }//Restablecer los Ángulos de Rotación

        void incrementarZoom() {
            valorZoom += 0.01;
            redraw();
        }//Incrementar Zoom

        void reducirZoom() {
            // There is no lower bound on the zoom. From the default 1.13, about 113 reductions
            // reach a scale of zero, and more reductions mirror the scene.
            valorZoom -= 0.01;
            redraw();
        }//Reducir Zoom	

        void restablecerZoom() {
            // This resets the zoom to 1.0, which is not the 1.13 used at start-up and by
            // nuevoAnalisis.
            valorZoom = 1.0;
            redraw();
        }//Restablecer el Zoom

        void dibujarAreaDeTrabajo() {
            int i=0;
            //Mover el origen 
            translate(centroX,centroY,centroZ);       
            //Efecto de ZooM        
            scale((float)valorZoom);
            //Rotación X
            rotateX(radians(anguloX));
            //Rotación Y
            rotateY(radians(anguloY));
            //Rotación Z
            rotateZ(radians(anguloZ));
            //Etiquetas de Value
            for(i=0;i<=10;i++){
                pushMatrix();
                fill(0.0f,0.0f,0.0f);
                // Value labels run from x = 200 (i = 0, "10v") to x = -200 (i = 10, "0v") in steps
                // of 40, just below the floor and in front of the cube.
                translate((ancho/2)-(40*i),(largo/2)+10,(fondo/2)+20);
                //Rotación de las etiquetas 
                rotateX(radians(anguloXletras));
                rotateY(radians(anguloYletras));
                rotateZ(radians(anguloZletras));
                text((10-i)+"v",0.0f,0.0f,0.0f);
                noFill();
                popMatrix();        
                //Creación de lineas de métrica
                stroke(211.0f,211.0f,211.0f);
                line((ancho/2)-(40*i),largo/2,-1*(fondo/2),(ancho/2)-(40*i),largo/2,fondo/2);        
            }
            //Para colocar la primera y ultima linea, diferente color
            stroke(0.0f,0.0f,0.0f);
            for(i=0;i<1;i++){
                line((ancho/2)-(40*i),largo/2,-1*(fondo/2),(ancho/2)-(40*i),largo/2,fondo/2);
                // The loop body runs only once. Setting i to 10 here makes the loop end after the
                // first pass, so this draws just the two black edge lines, at x = 200 (i = 0) and
                // x = 200 - 400 = -200 (i = 10).
                i=10;
                line((ancho/2)-(40*i),largo/2,-1*(fondo/2),(ancho/2)-(40*i),largo/2,fondo/2);
            }
             //Etiquetas de Chroma
            for(i=0;i<10;i++){
                pushMatrix();
                fill(0.0f,0.0f,0.0f);
                // Chroma labels step from z = -200 (0c) toward the front in steps of 40, placed 15
                // units past the right edge.
                translate((ancho/2)+15,(largo/2)+10,-1*((fondo/2)-(i*40)));
                //Rotación de las etiquetas 
                rotateX(radians(anguloXletras));
                rotateY(radians(anguloYletras));
                rotateZ(radians(anguloZletras));
                text(i+"c",0.0f,0.0f,0.0f);
                noFill();
                popMatrix();        
                //Creación de lineas de métrica Chroma
                stroke(211.0f,211.0f,211.0f);
                line(-1*(ancho/2),largo/2,-1*((fondo/2)-(i*40)),ancho/2,largo/2,-1*((fondo/2)-(i*40)));
            }
            //Para colocar la primera y ultima linea, diferente color
            stroke(0.0f,0.0f,0.0f);
            i=0;
            line(-1*(ancho/2),largo/2,-1*((fondo/2)-(i*40)),ancho/2,largo/2,-1*((fondo/2)-(i*40)));
            i=10;
            line(-1*(ancho/2),largo/2,-1*((fondo/2)-(i*40)),ancho/2,largo/2,-1*((fondo/2)-(i*40)));
            //Etiqueta final de Chroma
            pushMatrix();
            fill(0.0f,0.0f,0.0f);
            // i is still 10 from the line above, so this label sits at z = -(200 - 400) = 200 and
            // reads "10c". The chroma loop only labels 0c to 9c.
            translate((ancho/2)+15,(largo/2)+10,-1*((fondo/2)-(i*40)));
            //Rotación de las etiquetas 
            rotateX(radians(anguloXletras));
            rotateY(radians(anguloYletras));
            rotateZ(radians(anguloZletras));
            text(i+"c",0.0f,0.0f,0.0f);
            noFill();
            popMatrix();
            //Creación de lineas de métrica Value
            for(i=0;i<10;i++){
                stroke(211.0f,211.0f,211.0f);
                line((ancho/2)-(i*40),-1*(largo/2),-1*(fondo/2),(ancho/2)-(i*40),largo/2,-1*(fondo/2));
            }
            //Delimitación de las caras del cubo Hue-Value
            for(i=1;i<41;i++){
                stroke(211.0f,211.0f,211.0f);
                line(-1*(ancho/2),(largo/2)-(i*10),-1*(fondo/2),ancho/2,(largo/2)-(i*10),-1*(fondo/2));
            }
            //Delimitación de las caras del cubo Hue-Chroma
            for(i=1;i<10;i++){
                stroke(211.0f,211.0f,211.0f);    
                line(-1*(ancho/2),-1*(largo/2),(fondo/2)-(i*40),-1*(ancho/2),(largo/2),(fondo/2)-(i*40));
            }
            //Para colocar la primera y ultima linea, diferente color
            stroke(0.0f,0.0f,0.0f);
            // This runs only once, like the value edges above. i = 0 draws the front edge at z =
            // 200, and the forced i = 10 draws the back edge at z = -200.
            for(i=0;i<1;i++){
                line(-1*(ancho/2),-1*(largo/2),(fondo/2)-(i*40),-1*(ancho/2),(largo/2),(fondo/2)-(i*40));
            
                i=10;
                line(-1*(ancho/2),-1*(largo/2),(fondo/2)-(i*40),-1*(ancho/2),(largo/2),(fondo/2)-(i*40));
            }
            //Etiquetas de Hue y su espaciado en las caras del cubo
            String escala[]={" R","YR"," Y","GY"," G","BG"," B","PB"," P","RP"};
            int j=0;
            for(i=0;i<40;i++){
                fill(0.0f,0.0f,0.0f);
                textSize(10.0f);
                //Las medidas van de 4 en 4
                if(i%4==0){
                    pushMatrix();
                    // The label for step i sits at y = 200 - 10i + 5, slightly below its grid
                    // line. For example, i = 4 gives y = 165.
                    translate(-1*(ancho/2)-30,(largo/2)-(i*10)+5,(fondo/2)+40);
                    //Rotación de las rodajas de hue-value 
                    rotateX(radians(anguloXletras));
                    rotateY(radians(anguloYletras));
                    rotateZ(radians(anguloZletras));
                    text("0.0 "+escala[j],0.0f,0.0f,0.0f);
                    popMatrix();        
                }
                else
                    if(i%4==1){
                        pushMatrix();
                        translate(-1*(ancho/2)-30,(largo/2)-(i*10)+5,(fondo/2)+40);
                        //Rotación de las rodajas de hue-value 
                        rotateX(radians(anguloXletras));
                        rotateY(radians(anguloYletras));
                        rotateZ(radians(anguloZletras));
                        text("2.5 ",0.0f,0.0f,0.0f);
                        popMatrix();        
                    }
                    else
                        if(i%4==2){
                            pushMatrix();
                            translate(-1*(ancho/2)-30,(largo/2)-(i*10)+5,(fondo/2)+40);
                            //Rotación de las rodajas de hue-value 
                            rotateX(radians(anguloXletras));
                            rotateY(radians(anguloYletras));
                            rotateZ(radians(anguloZletras));
                            text("5.0 "+escala[j],0.0f,0.0f,0.0f);
                            popMatrix();
                            //Etiquetas mas grandes                           
                            pushMatrix();
                            translate(-1*(ancho/2)-50,(largo/2)-(i*10),(fondo/2)+70);
                            //Rotación de las rodajas de hue-value 
                            rotateX(radians(anguloXletras));
                            rotateY(radians(anguloYletras));
                            rotateZ(radians(anguloZletras));
                            textSize(15.0f);
                            text(escala[j],0.0f,0.0f,0.0f);
                            popMatrix();        
                        }
                        else
                            if(i%4==3){
                                pushMatrix();
                                translate(-1*(ancho/2)-30,(largo/2)-(i*10)+5,(fondo/2)+40);
                                //Rotación de las rodajas de hue-value 
                                rotateX(radians(anguloXletras));
                                rotateY(radians(anguloYletras));
                                rotateZ(radians(anguloZletras));
                                text("7.5 ",0.0f,0.0f,0.0f);
                                popMatrix();        
                                // The hue index j moves forward once every four sub-steps. After i
                                // = 39 it would reach 10, so it is held at 9. That keeps escala[j]
                                // in range for the final "10.0" label below, which therefore reads
                                // "10.0 RP".
                                j++;
                                if(j==10){                                
                                    j=9;        
                                }
                            }
                // Se define la línea con color gris
                noFill();
                stroke(211.0f,211.0f,211.0f);
                line(-1*(ancho/2),(largo/2)-(i*10),-1*(fondo/2),-1*(ancho/2),(largo/2)-(i*10),fondo/2);                        
            }
            //Para colocar la ultima linea de Hue-Value y etiqueta
            i=40;
            noFill();
            stroke(211.0f,211.0f,211.0f);
            line(-1*(ancho/2),(largo/2)-(i*10),-1*(fondo/2),-1*(ancho/2),(largo/2)-(i*10),fondo/2);                        
            pushMatrix();
            fill(0);
            textSize(10.0f);
            // This is shifted 5 units further left than the other hue labels, so the longer "10.0"
            // text has room. y = 200 - 400 + 5 = -195, the top row.
            translate(-1*(ancho/2)-35,(largo/2)-400+5,(fondo/2)+40);
            //Rotación de las rodajas de hue-value 
            rotateX(radians(anguloXletras));
            rotateY(radians(anguloYletras));
            rotateZ(radians(anguloZletras));
            text("10.0 "+escala[j],-1,0.0f,0.0f);
            noFill();
            popMatrix();        
            //Para colocar la primera linea, diferente color.
            i=0;
            stroke(0.0f,0.0f,0.0f);
            line(-1*(ancho/2),(largo/2)-(i*10),-1*(fondo/2),-1*(ancho/2),(largo/2)-(i*10),fondo/2);
        }//Dibujar Área de Trabajo: Caja, Ejes, Etiquetas, .... 
        
        void dibujarConexiones(String pertenece, int col){
            // This stores the selection and turns connections on. The lines themselves are drawn
            // in draw(), after the pieces.
            pertenencia = pertenece;
            colorPertenencia = col;
            conexiones = true;
            redraw();
        } //Dibujar Conexiones entre los Puntos de la misma Pieza.

        void limpiarConexiones(){
            conexiones = false;
            pertenencia = "";
            colorPertenencia = -1;
            redraw();
        }//Método para limpiar las Conexiones.
        
        public void guardarImagen(String nombreArchivo){
            // Processing picks the image format from the file name's extension.
            save(nombreArchivo);
        } //Guardar una Imagen del Lienzo

		public class Pieza {
			String nombrePieza;
			int valorRGB; // valor de color de la pieza
			int numPuntos;
			ArrayList<Punto> puntos;

			// INICIO CONTRUCTORES

			public Pieza(String nombre, int valor) {
				this.nombrePieza = nombre;
				this.valorRGB = valor;
				this.numPuntos = 0;
				puntos = new ArrayList<Punto>();
			}

			public Pieza(String nombre, int valor, int num) {
				this.nombrePieza = nombre;
				this.valorRGB = valor;
				this.numPuntos = num;
				puntos = new ArrayList<Punto>();
			}

			/**
			 * Draws each point as a radius-3 sphere in the piece colour. It can add a rotated
			 * label and a line down to y = largo/2.
			 */
			void dibujarPuntos() {
				int i = 0;
				float cX = 0.0f, cY = 0.0f, cZ = 0.0f;
				String rotulo = "";
				for (i = 0; i < numPuntos; i++) {
					Punto auxiliar = puntos.get(i);
					cX = auxiliar.getX();
					cY = auxiliar.getY();
					cZ = auxiliar.getZ();
					// rotulo is cleared after every point, so each label holds only its own code.
					rotulo += auxiliar.getRepresentacionMunsell();
					// The push/pop pairs keep each translate and rotation local to one point.
					pushMatrix();
					translate(cX, cY, cZ);
					stroke(this.valorRGB);
					fill(this.valorRGB);
					sphere(3);
					noFill();
					popMatrix();
					if (auxiliar.getMostrarRepresentacion()) {
						pushMatrix();
						// The label sits 10 units along x so it clears the sphere.
						translate(cX + 10, cY, cZ);
						rotateX(radians(anguloXletras));
						rotateY(radians(anguloYletras));
						rotateZ(radians(anguloZletras));
						fill(0.0f, 0.0f, 0.0f);
						text(rotulo, 0, 0, 0);
						noFill();
						popMatrix();
					}
					rotulo = "";
					if (auxiliar.getLineaCaida()) {
						stroke(0.0f, 0.0f, 0.0f);
						// The line starts 3 units below the centre, at the sphere's edge.
						line(cX, cY + 3, cZ, cX, largo / 2, cZ);
					}
				}
			}

			void anadirPunto(String pertenece, String representacion) {
				// The code must have at least five space-separated fields. Fields 0, 2 and 4 must
				// parse as floats (hue step, value, chroma) and field 1 is the hue family; other
				// fields are ignored. A malformed code throws before the point is added.
				String[] stValor = representacion.split(" ");
				float flTono = Float.parseFloat(stValor[0]),
						flValor = Float.parseFloat(stValor[2]), flCroma = Float.parseFloat(stValor[4]);
				float mapTono = 0, mapValor = 0, mapCroma = 0;
				String stTono = stValor[1];
				// Value 0..10 spans the whole width centred on 0; with ancho = 400, value 5 maps
				// to x = 0 and value 10 to x = 200.
				mapValor = map(flValor, 0, 10, -1 * (ancho / 2), ancho / 2);
				mapCroma = map(flCroma, 0, 10, -1 * (fondo / 2), fondo / 2);
				// Each hue family takes a 40-unit band of y starting at -largo/2, so the ten
				// families cover 400 units. Within a band a higher step moves towards the lower
				// edge; with "5 P ..." y is -largo/2 + 60. An unlisted family leaves y at 0.
				switch (stTono) {
				case "RP":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 40, -1 * (largo / 2));
					break;
				case "P":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 80, -1 * (largo / 2) + 40);
					break;
				case "PB":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 120, -1 * (largo / 2) + 80);
					break;
				case "B":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 160, -1 * (largo / 2) + 120);
					break;
				case "BG":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 200, -1 * (largo / 2) + 160);
					break;
				case "G":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 240, -1 * (largo / 2) + 200);
					break;
				case "GY":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 280, -1 * (largo / 2) + 240);
					break;
				case "Y":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 320, -1 * (largo / 2) + 280);
					break;
				case "YR":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 360, -1 * (largo / 2) + 320);
					break;
				case "R":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 400, -1 * (largo / 2) + 360);
					break;
				}
				// Value goes to x, hue to y and chroma to z. New points show their label and no
				// drop line.
				puntos.add(new Punto(pertenece, representacion, mapValor, mapTono, mapCroma, true, false));
				// numPuntos must stay equal to the list size, because dibujarPuntos loops over
				// numPuntos.
				this.numPuntos++;
				redraw();
			}

			void setNombrePieza(String nuevoNombre) {
				this.nombrePieza = nuevoNombre;
			}

			void setNuevoColor(int nuevoColor) {
				this.valorRGB = nuevoColor;
				redraw();
			}

			/**
			 * Recomputes the coordinates with the same mapping as anadirPunto, so an edited point
			 * lands where a newly added one would. The label and drop-line flags are left
			 * unchanged.
			 */
			void editarPunto(int indice, String nuevaPertenencia, String nuevaRepresentacion) {
				String[] stValor = nuevaRepresentacion.split(" ");
				float flTono = Float.parseFloat(stValor[0]),
						flValor = Float.parseFloat(stValor[2]), flCroma = Float.parseFloat(stValor[4]);
				float mapTono = 0, mapValor = 0, mapCroma = 0;
				String stTono = stValor[1];
				mapValor = map(flValor, 0, 10, -1 * (ancho / 2), ancho / 2);
				mapCroma = map(flCroma, 0, 10, -1 * (fondo / 2), fondo / 2);
				switch (stTono) {
				case "RP":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 40, -1 * (largo / 2));
					break;
				case "P":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 80, -1 * (largo / 2) + 40);
					break;
				case "PB":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 120, -1 * (largo / 2) + 80);
					break;
				case "B":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 160, -1 * (largo / 2) + 120);
					break;
				case "BG":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 200, -1 * (largo / 2) + 160);
					break;
				case "G":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 240, -1 * (largo / 2) + 200);
					break;
				case "GY":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 280, -1 * (largo / 2) + 240);
					break;
				case "Y":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 320, -1 * (largo / 2) + 280);
					break;
				case "YR":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 360, -1 * (largo / 2) + 320);
					break;
				case "R":
					mapTono = map(flTono, 0, 10, -1 * (largo / 2) + 400, -1 * (largo / 2) + 360);
					break;
				}
				puntos.get(indice).setPertenencia(nuevaPertenencia);
				puntos.get(indice).setRepresentacionMunsell(nuevaRepresentacion);
				puntos.get(indice).setX(mapValor);
				puntos.get(indice).setY(mapTono);
				puntos.get(indice).setZ(mapCroma);
				redraw();
			}

			/**
			 * Removing shifts later indices down by one; the counter is decremented to match.
			 */
			void eliminarPunto(int indice) {
				puntos.remove(indice);
				numPuntos--;
				redraw();
			}

			void crearPuntoArchivo(String pertenece, String repMunsell, float cX, float cY, float cZ, boolean rep,
					boolean linea) {
				puntos.add(new Punto(pertenece, repMunsell, cX, cY, cZ, rep, linea));
				this.numPuntos++;
			}
		}

		/**
		 * One plotted colour sample. Its coordinates are already in scene units, not Munsell
		 * units.
		 */
		public class Punto {
			float coordX, coordY, coordZ;
			String pertenencia, representacionMunsell;
			boolean mostrarRepresentacion, lineaCaida;

			public Punto(String pertenence, String codigo, float cX, float cY, float cZ, boolean representacion,
					boolean caida) {
				this.pertenencia = pertenence;
				this.representacionMunsell = codigo;
				this.coordX = cX;
				this.coordY = cY;
				this.coordZ = cZ;
				this.mostrarRepresentacion = representacion;
				this.lineaCaida = caida;
			}

			String getPertenencia() {
				return pertenencia;
			}

			String getRepresentacionMunsell() {
				return representacionMunsell;
			}

			float getX() {
				return this.coordX;
			}

			float getY() {
				return this.coordY;
			}

			float getZ() {
				return this.coordZ;
			}

			boolean getMostrarRepresentacion() {
				return this.mostrarRepresentacion;
			}

			boolean getLineaCaida() {
				return this.lineaCaida;
			}

			void setPertenencia(String pertenence) {
				this.pertenencia = pertenence;
			}

			void setRepresentacionMunsell(String rep) {
				this.representacionMunsell = rep;
			}

			void setX(float x) {
				this.coordX = x;
			}

			void setY(float y) {
				this.coordY = y;
			}

			void setZ(float z) {
				this.coordZ = z;
			}

			void setMostrarRepresentacion(boolean mostrar) {
				this.mostrarRepresentacion = mostrar;
			}

			void setLineaCaida(boolean caida) {
				this.lineaCaida = caida;
			}
		}
    }
}
