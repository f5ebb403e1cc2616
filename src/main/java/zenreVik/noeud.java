package zenreVik;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Un element de la base : son nom, ses attributs dans l'ordre du fichier, ses enfants.
public class noeud {

	private Map<String, String> attributes;
	private List<noeud> children = new ArrayList<>();

	public noeud(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public String getName() {
		return attributes.get("nom");
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public List<noeud> getChildren() {
		return children;
	}

	public noeud getChild(String name) {
		for (noeud nChild : children) {
			if (name.equals(nChild.getName())) {
				return nChild;
			}
		}
		return null;
	}
}
