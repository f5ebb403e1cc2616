/*
 * Parses base.xml from the working directory with a streaming StAX reader into a tree of noeud
 * objects, and returns the root element's node. A stack holds the chain of open elements. Each
 * start tag makes a node whose attribute map keeps document order, attaches it to the node on top
 * of the stack (or makes it the root when the stack is empty), then pushes it. Each end tag pops.
 * Text and other events are skipped.
 */
package zenreVik;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class recupeBases {

	private static final String FICHIER = "base.xml";

	// Lit base.xml du repertoire courant : chaque element devient un noeud, attributs dans l'ordre du fichier.
	public static noeud recupeLaBase() {
		try (InputStream in = new FileInputStream(FICHIER)) {
			XMLStreamReader lecteur = XMLInputFactory.newInstance().createXMLStreamReader(in);
			Deque<noeud> pile = new ArrayDeque<>();
			noeud nBase = null;
			while (lecteur.hasNext()) {
				int evenement = lecteur.next();
				if (evenement == XMLStreamReader.START_ELEMENT) {
					Map<String, String> attributs = new LinkedHashMap<>();
					for (int i = 0; i < lecteur.getAttributeCount(); i++) {
						attributs.put(lecteur.getAttributeLocalName(i), lecteur.getAttributeValue(i));
					}
					noeud nNoeud = new noeud(attributs);
					// Only the first start tag sees an empty stack, because the root stays pushed
					// until its end tag.
					if (pile.isEmpty()) {
						nBase = nNoeud;
					} else {
						pile.peek().getChildren().add(nNoeud);
					}
					pile.push(nNoeud);
				} else if (evenement == XMLStreamReader.END_ELEMENT) {
					pile.pop();
				}
			}
			return nBase;
		} catch (IOException | XMLStreamException e) {
			// Both I/O and parse failures are rethrown unchecked with the cause attached, so
			// callers need no checked-exception handling.
			throw new IllegalStateException("Lecture impossible de " + FICHIER, e);
		}
	}
}
