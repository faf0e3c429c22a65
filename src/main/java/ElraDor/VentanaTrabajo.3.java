package ElraDor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Main working window. It holds a desktop pane with two internal frames: data and controls on the
 * left, and the chromatic dispersion diagram on the right, plus the File, Edit and About menus.
 */
public class VentanaTrabajo extends JFrame {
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

  



  

    private JDesktopPane jDesktopPane1;
    private JInternalFrame jInternalFrame1;
    private JInternalFrame jInternalFrame2;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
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
   
   
}
