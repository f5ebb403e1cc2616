package zenreVik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Builds and shows its own frame field; the frame inherited from JFrame only gets a null layout
 * and is not shown here.
 */
public class gestionnaire extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * The root of the tree: its children are years, their children are formations (whose
	 * attributes may hold Groupe_TD), and a formation's children are students whose attribute maps
	 * fill the table.
	 */
	noeud nBase = null;

	private JPanel contentPane;
	private JFrame frame;
	private JComboBox<String> cYears;
	private JComboBox<String> cFormations;
	private JComboBox<String> cGroupeTD;
	private JTable table;
	private JScrollPane scrollPane;
	private JLabel lblGroupeTD;

	public static void main(String[] args) {
		// Builds the window on the Swing event thread.
		SwingUtilities.invokeLater(() -> new gestionnaire());
	}

	/**
	 * Create the frame.
	 */
	public gestionnaire() {
		getContentPane().setLayout(null);

		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// setLocationRelativeTo(null) then centres the frame, so only the 1200x651 size from these
		// bounds is kept.
		frame.setBounds(100, 100, 1200, 651);
		frame.setTitle("Gestionnaire Base des inscriptions des étudiants");
		frame.setLocationRelativeTo(null);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		frame.setContentPane(contentPane);

		// Recuperer la base
		nBase = recupeBases.recupeLaBase();
		cYears = new JComboBox<String>();
		cYears.setLocation(10, 25);
		cYears.setSize(168, 32);

		cFormations = new JComboBox<String>();

		cFormations.setSize(289, 32);
		cFormations.setLocation(188, 25);

		cGroupeTD = new JComboBox<>();
		cGroupeTD.setBounds(485, 25, 180, 32);

		table = new JTable();
		table.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Collects the distinct, non-empty Groupe_TD values in first-seen order; for example,
		// formations tagged A, B, A give the combo A then B.
		List<String> lGroupeTD = new ArrayList<>();

		// Remplissage des années et formations
		for (noeud nChild : nBase.getChildren()) {

			cYears.addItem(nChild.getName());

			for (noeud nFormation : nChild.getChildren()) {

				// Formations of every year go into one combo, so a name repeats once per year that
				// has it, and the chosen name may be missing from the chosen year; majTable
				// handles that case.
				cFormations.addItem(nFormation.getName());

				// Filtrage cGroupeTD
				String GroupeTD = nFormation.getAttributes().get("Groupe_TD");
				if (GroupeTD != null && !GroupeTD.isEmpty()) {
					if (!lGroupeTD.contains(GroupeTD)) {
						lGroupeTD.add(GroupeTD);
					}
				}
			}
		}
		for (String GroupeTD : lGroupeTD) {
			cGroupeTD.addItem(GroupeTD);
		}

		cYears.setVisible(true);
		cFormations.setVisible(true);

		// Un changement d'annee ou de formation rafraichit la table.
		cYears.addActionListener(e -> majTable());
		// cGroupeTD gets no listener here, so the TD group choice does not change the table.
		cFormations.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				majTable();

			}

		});

		table.setBounds(38, 136, 496, 199);
		// With auto-resize off, columns keep the preferred widths that majTable sets, and the
		// scroll pane scrolls sideways when they are too wide.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		contentPane.setLayout(new BorderLayout(0, 0));

		scrollPane = new JScrollPane();
		scrollPane.setViewportBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		contentPane.add(scrollPane);
		scrollPane.setViewportView(table);

		JPanel panel = new JPanel();
		contentPane.add(panel, BorderLayout.NORTH);
		// With a null layout, each child needs explicit bounds; the preferred height of 80 is what
		// BorderLayout gives the NORTH strip.
		panel.setLayout(null);
		panel.setPreferredSize(new Dimension(400, 80));
		panel.setBackground(Color.gray);

		panel.add(cYears);
		panel.add(cFormations);

		JLabel lblYears = new JLabel("Année");
		lblYears.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblYears.setHorizontalAlignment(SwingConstants.LEFT);
		lblYears.setBounds(10, 11, 72, 14);
		panel.add(lblYears);

		JLabel lblFormation = new JLabel("Formation");
		lblFormation.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblFormation.setHorizontalAlignment(SwingConstants.LEFT);
		lblFormation.setBounds(188, 11, 101, 14);
		panel.add(lblFormation);

		lblGroupeTD = new JLabel("Groupe TD");
		lblGroupeTD.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblGroupeTD.setBounds(489, 11, 121, 14);
		panel.add(lblGroupeTD);
		panel.add(cGroupeTD);

		// Fills the table before the frame is shown, using the first year and formation, which the
		// combos select when their first item is added.
		majTable();
		frame.setVisible(true);

	}

	private void majTable() {

		// If the selected year has no matching child, the table is left as it was.
		noeud nYears = nBase.getChild(cYears.getSelectedItem().toString());
		if (nYears != null) {
			noeud nFormation = nYears.getChild(cFormations.getSelectedItem().toString());
			// La formation choisie peut appartenir a une autre annee
			if (nFormation == null) {
				// La table est videe : elle ne garde pas les etudiants d'une autre formation.
				table.setModel(new DefaultTableModel());
				return;
			}
			// Autant de colonnes que d'attributs dans l'enfant qui en a le plus.
			int nbColonnes = 0;
			// Example: students with 3, 5 and 4 attributes give 5 columns; if the first student
			// has only 3 keys, head[3] and head[4] stay null.
			for (noeud nStudent : nFormation.getChildren()) {
				nbColonnes = Math.max(nbColonnes, nStudent.getAttributes().size());
			}
			String[] head = new String[nbColonnes];
			// Only the first child of the formation supplies the column names, so a formation with
			// 5 children yields 4 data rows, and one without children none.
			String[][] data = new String[Math.max(0, nFormation.getChildren().size() - 1)][nbColonnes];

			int indexRow = 0;
			for (noeud nStudent : nFormation.getChildren()) {

				int indexCol = 0;
				// Cells are filled by position in each map's iteration order, not by key, so a
				// value lines up with its header only when every student's map iterates its keys
				// in the same order.
				for (Map.Entry<String, String> entry : nStudent.getAttributes().entrySet()) {

					if (indexRow == 0) // A Lentete
					{
						head[indexCol] = entry.getKey();

					} else {
						// Row 0 is used for the header, so the student at indexRow 1 fills data
						// row 0.
						data[indexRow - 1][indexCol] = entry.getValue();
					}

					indexCol++;
				}

				indexRow++;
			}
			table.setModel(new DefaultTableModel(data, head));
			// Redimensionner les colonnes
			for (int columnIndex = 0; columnIndex < table.getColumnCount(); columnIndex++) {
				// Example: with a column margin of 1, a widest cell of 60 gives a preferred width
				// of 61.
				int maxWidth = getMaxColumnWidth(table, columnIndex);
				// La marge entre colonnes est prise sur la largeur : elle s'y ajoute.
				table.getColumnModel().getColumn(columnIndex)
						.setPreferredWidth(maxWidth + table.getColumnModel().getColumnMargin());
			}

			// Refresh
			table.revalidate();
			table.repaint();
		}

	}

	/**
	 * Renders every cell of the column with a fresh default renderer and keeps the widest
	 * preferred width, never less than 40 pixels. Header text is not measured. For example, cells
	 * of 25 and 60 pixels give 60, and an empty table gives 40.
	 */
	private static int getMaxColumnWidth(JTable table, int columnIndex) {
		int maxWidth = 40;
		DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
		if (cellRenderer != null) {
			for (int row = 0; row < table.getRowCount(); row++) {
				Component cellComponent = cellRenderer.getTableCellRendererComponent(table,
						table.getValueAt(row, columnIndex), false, false, row, columnIndex);
				maxWidth = Math.max(maxWidth, cellComponent.getPreferredSize().width);
			}
			return maxWidth;
		} else {
			return maxWidth;
		}

	}
}
