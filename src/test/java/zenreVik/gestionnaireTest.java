/*
 * Drives the gestionnaire window end to end and reaches its private fields by reflection. It
 * checks how the year and formation combo boxes decide the table's columns, rows and TD-group
 * choices. Each selection change goes through invokeAndWait, so the window's listeners have run
 * before the asserts read the table. The frame is disposed in finally, even when an assertion
 * fails.
 */
package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class gestionnaireTest {

	private gestionnaire fenetre;

	/**
	 * Reads a private field of the window under test by name. A wrong name throws
	 * NoSuchFieldException, which fails the test.
	 */
	private Object champ(String nom) throws Exception {
		Field champ = gestionnaire.class.getDeclaredField(nom);
		champ.setAccessible(true);
		return champ.get(fenetre);
	}

	@Test
	void afficheLesEtudiantsDeLaFormationChoisie() throws Exception {
		// Builds the window on the event dispatch thread. invokeAndWait returns only after the
		// constructor has finished, so the fields below are already set.
		SwingUtilities.invokeAndWait(() -> fenetre = new gestionnaire());
		JTable table = (JTable) champ("table");
		JComboBox<?> cYears = (JComboBox<?>) champ("cYears");
		JComboBox<?> cFormations = (JComboBox<?>) champ("cFormations");
		try {
			assertEquals("2023-2024", cYears.getSelectedItem());
			assertEquals("nom", table.getColumnName(0));
			assertEquals("Groupe_TD", table.getColumnName(3));
			assertEquals(3, table.getRowCount());
			assertEquals("Martin", table.getValueAt(0, 0));
			JComboBox<?> cGroupeTD = (JComboBox<?>) champ("cGroupeTD");
			assertEquals(3, cGroupeTD.getItemCount());
			assertEquals(List.of("TD1", "TD2", "TD3"), List.of(cGroupeTD.getItemAt(0), cGroupeTD.getItemAt(1),
					cGroupeTD.getItemAt(2)));
			// Forces layout first, so the column widths are computed before the cell rectangle is
			// compared with the renderer's preferred width.
			SwingUtilities.invokeAndWait(() -> table.doLayout());
			// La cellule de "Lucas Jean-Baptiste" tient le nom entier, sans "...".
			assertTrue(table.getCellRect(0, 2, false).width >= table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2)
					.getPreferredSize().width);

			SwingUtilities.invokeAndWait(() -> cFormations.setSelectedItem("Master MIAGE"));
			assertEquals(2, table.getRowCount());
			assertEquals("Emma", table.getValueAt(0, 2));

			// BUT Informatique n'est pas en 2023-2024 : la table est videe.
			SwingUtilities.invokeAndWait(() -> cFormations.setSelectedItem("BUT Informatique"));
			assertEquals(0, table.getRowCount());
			// Only the year changes while BUT Informatique stays selected, so the table is filled
			// from that formation under 2024-2025.
			SwingUtilities.invokeAndWait(() -> cYears.setSelectedItem("2024-2025"));
			assertEquals("Roux", table.getValueAt(0, 0));

			// Une formation sans enfant donne une table vide.
			((noeud) champ("nBase")).getChild("2024-2025").getChildren().add(new noeud(Map.of("nom", "Vide")));
			// The Vide node has already been added to the loaded 2024-2025 tree, so selecting it
			// finds a formation with zero children.
			SwingUtilities.invokeAndWait(() -> ((JComboBox<String>) cFormations).addItem("Vide"));
			SwingUtilities.invokeAndWait(() -> cFormations.setSelectedItem("Vide"));
			assertEquals(0, table.getRowCount());
		} finally {
			((JFrame) champ("frame")).dispose();
		}
	}
}
