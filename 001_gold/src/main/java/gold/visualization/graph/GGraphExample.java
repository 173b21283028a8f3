package gold.visualization.graph;

import edu.uci.ics.jung.graph.DelegateTree;

import gold.structures.automaton.GPushdownAutomaton;
import gold.swing.util.GUtilities;
import gold.util.GCollections;

/**
 * Example: opens the graph viewer on the graph of a pushdown automaton and on a small tree, where the forest layouts
 * can be chosen.
 */
public class GGraphExample {

	/**
	 * Opens the two graph viewers.
	 * 
	 * @param pArguments unused.
	 */
	public static void main(String[] pArguments) {
		GUtilities.installGoldLookAndFeel();
		// The pushdown automaton of a^n b^n, as in the automata viewer's PDA sample.
		final GPushdownAutomaton<Character> pushdown = new GPushdownAutomaton<Character>(GCollections.asSet('A', 'B'),
				"ab", "a", 'A', GCollections.asSet('B'));
		pushdown.delta('A', 'A', "a").push("a");
		pushdown.delta('A', 'B', "").ignore();
		pushdown.delta('B', 'B', "b").pop("a");
		GGraphFrame.show(pushdown.toGraphCopy());
		final DelegateTree<String, String> tree = new DelegateTree<String, String>();
		tree.setRoot("root");
		tree.addChild("root-left", "root", "left");
		tree.addChild("root-right", "root", "right");
		tree.addChild("left-leaf", "left", "leaf");
		GGraphFrame.show(tree).setLocation(40, 40);
	}
}
