/*
 * Checks that recupeLaBase builds the expected tree from base.xml. It covers the root name, the
 * order of years, formations and students, and that attribute keys and values come back as written
 * in the file.
 */
package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class recupeBasesTest {

	/**
	 * Collects each direct child's "nom" attribute in list order, so equality with a List also
	 * checks element order.
	 */
	private static List<String> noms(noeud nNoeud) {
		List<String> noms = new ArrayList<>();
		for (noeud nChild : nNoeud.getChildren()) {
			noms.add(nChild.getName());
		}
		return noms;
	}

	@Test
	void recupeLaBaseLitLArbreDeBaseXml() {
		noeud nBase = recupeBases.recupeLaBase();
		assertEquals("Inscriptions", nBase.getName());
		assertEquals(List.of("2023-2024", "2024-2025"), noms(nBase));
		noeud nFormation = nBase.getChild("2024-2025").getChild("Licence Mathématiques");
		assertEquals(List.of("Licence Informatique", "BUT Informatique", "Licence Mathématiques"),
				noms(nBase.getChild("2024-2025")));
		assertEquals(List.of("Nom", "Lambert", "Faure"), noms(nFormation));
		// Comparing a key list rather than a set checks that the attribute map kept the file's
		// attribute order.
		assertEquals(List.of("nom", "Numero", "Prenom", "Groupe_TD"),
				new ArrayList<>(nFormation.getChildren().get(1).getAttributes().keySet()));
		assertEquals("24020", nFormation.getChildren().get(1).getAttributes().get("Numero"));
	}
}
