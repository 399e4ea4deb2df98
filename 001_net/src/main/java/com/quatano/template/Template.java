/*
 * Parses template text containing tmpl_var, tmpl_if, tmpl_unless, tmpl_loop and tmpl_else tags
 * into a tree of Piece objects and renders that tree against a Namespace of variables. Each
 * constructor hands the text or file and the options to _init, which builds the Namespace and
 * parses once. set and clear then change variables and mark the output stale, and output
 * re-renders only after such a change. _parseTemplate walks the text tag by tag with stacks for
 * open blocks and reports nesting errors with line and column.
 */
package com.quatano.template;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* ====================================================================
 * Name:         Template.java
 * Description:  A templating engine which interprets HTML templates
 *               and produces customized output based on those templates.
 * ====================================================================
 */

public class Template {

	// ================================================================
	// Constants.
	// ================================================================
	private static final String REGEX = ".*?(<(/)?tmpl_(var|if|else|unless|loop)(\\s+([A-Za-z0-9_.-]+))?\\s*>).*?";
	/**
	 * The pattern must match the whole remaining text: the leading lazy .*? reaches the first tag
	 * and the trailing .*? absorbs the rest, and DOTALL lets both span newlines. A name may hold
	 * letters, digits, underscore, dot and dash.
	 */
	private static final Pattern PATTERN = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
	/**
	 * Group numbers in REGEX; group 4 includes the leading whitespace and is not used.
	 */
	private static final int M_ENTIRE_TAG  = 1;
	private static final int M_CLOSING_TAG = 2;
	private static final int M_DIRECTIVE   = 3;
	private static final int M_VARIABLE    = 5;

	// ================================================================
	// Instance variables.
	// ================================================================
	private Namespace _namespace;
	private String _template;
	/**
	 * _output caches the last render, and _hasChanged tells output whether it must be rebuilt.
	 */
	private String _output;
	private Vector _pieces;
	private boolean _hasChanged;
	private String  _filename       = null;
	private boolean _caseInsensitive = false;
 	private boolean _sloppyNaming    = false;
	private boolean _globalVariables = false;
	private boolean _loopContextVariables = false;

	// ================================================================
	// Constructors.
	// ================================================================
	public Template(Map attributes)
		throws FileNotFoundException, IOException, TemplateException {
		if (attributes == null)
			throw new IllegalArgumentException("Attributes can't be null");
		_init(attributes);
	}

	public Template(String filename, boolean options)
		throws FileNotFoundException, IOException, TemplateException {
                System.out.println("Debug filename:" + filename);
		if (filename == null)
			throw new IllegalArgumentException("Filename can't be null");
		Hashtable attributes = new Hashtable();
		attributes.put("filename", filename);
		// A single flag sets all four options to the same value.
		Boolean opts = Boolean.valueOf(options);
		attributes.put("case_insensitive", opts);
		attributes.put("sloppy_naming",    opts);
		attributes.put("global_variables", opts);
		attributes.put("loop_context_variables", opts);
		_init(attributes);
	}

	/** Parse an HTML template and return a Template object.
	 */
	public Template(String filename)
		throws FileNotFoundException, IOException, TemplateException {
		if (filename == null)
			throw new IllegalArgumentException("Filename can't be null");
		// With no option attributes, all four options stay false in _init.
		Hashtable attributes = new Hashtable();
		attributes.put("filename", filename);
		_init(attributes);
	}

	// ================================================================
	// Public API.
	// ================================================================
	/**
	 * Return the text of the parsed template.
	 */
	public String getText() { return _template; }
	public String getFilename() { return _filename; }

	/** Output the processed template.
	 */
	public String output() {
		// Rendering is skipped when nothing was set or cleared since the last call, so repeated
		// calls return the same String.
		if (_hasChanged) {
			StringBuffer buffer = new StringBuffer();
			Iterator it = _pieces.iterator();
			while (it.hasNext()) {
				Piece piece = (Piece)it.next();
				buffer.append(piece.evaluate(_namespace));
			}
			_output = buffer.toString();
			_hasChanged = false;
		}
		return _output;
	}

	public void printTo(PrintWriter out) { out.print(output()); }

	public void clear(String name) { _namespace.clear(name); _hasChanged = true; }
	public void clear() { _namespace.clear(); _hasChanged = true; }
	/**
	 * True is stored as an empty string, matching Namespace.define, and false removes the name.
	 */
	public void set(String name, boolean value) { if (value) set(name, ""); else clear(name); }
	public void set(String name, int value) { set(name, value+""); }
	public void set(String name, double value) { set(name, value+""); }
	/**
	 * A null value clears the name instead of defining it. Every setter marks the output stale,
	 * even when the value is unchanged.
	 */
	public void set(String name, Object value) {
		if (name == null)
			throw new IllegalArgumentException("Can't set variable for null name");
		if (value == null)
			clear(name);
		else
			_namespace.define(name, value);
		_hasChanged = true;
	}
	/**
	 * A nameless value has its Map keys or getters defined as top-level variables, and a String or
	 * Vector throws in define.
	 */
	public void set(Object value) { _namespace.define(null, value); _hasChanged = true; }

	// ================================================================
	// Private abstractions.
	// ================================================================
	private void _init(Map attributes)
		throws FileNotFoundException, IOException, TemplateException {

		// A "text" attribute takes precedence over "filename"; _filename then stays null and error
		// messages say "at text".
		String templateText = (String)attributes.get("text");
		if (templateText != null) _template = templateText;
		if (_template == null) {
		     _filename = (String)attributes.get("filename");
                    if (_filename == null)
			throw new IllegalArgumentException("Must have \"filename\" or \"text\" attribute to parse a template");
                        // The file is decoded as UTF-8 and read line by line, and "\n" is appended
                        // to each line, so "\r\n" endings become "\n" and a last line without a
                        // newline gains one.
                        FileInputStream fis	= new FileInputStream(_filename);
                        InputStreamReader isr = new InputStreamReader (fis, "UTF-8");
                        BufferedReader in     = new BufferedReader(isr);
                        System.out.println("Debug this._filename:" + _filename);

			StringBuffer rawTemplateBuffer = new StringBuffer();
			String line;
			// The file is closed whether the read ends or throws.
			try {
                        while ( (line = in.readLine()) != null) {
				rawTemplateBuffer.append(line);
				rawTemplateBuffer.append("\n"); }
			} finally { in.close(); }
			_template = rawTemplateBuffer.toString();
		}

		// Preset options.
		_caseInsensitive = false;
		_sloppyNaming    = false;
		_globalVariables = false;
		_loopContextVariables = false;
		// Each option is turned on only by Boolean.TRUE. A missing key leaves it off, and a value
		// of another type becomes IllegalArgumentException.
		try { Boolean cases = (Boolean)attributes.get("case_insensitive");
			if (cases != null && cases.equals(Boolean.TRUE)) _caseInsensitive = true;
		} catch (ClassCastException cce) {
			throw new IllegalArgumentException("Argument to \"case_insensitive\" must be a Boolean"); }
		try { Boolean slop = (Boolean)attributes.get("sloppy_naming");
			if (slop != null && slop.equals(Boolean.TRUE)) _sloppyNaming = true;
		} catch (ClassCastException cce) {
			throw new IllegalArgumentException("Argument to \"sloppy_naming\" must be a Boolean"); }
		try { Boolean global = (Boolean)attributes.get("global_variables");
			if (global != null && global.equals(Boolean.TRUE)) _globalVariables = true;
		} catch (ClassCastException cce) {
			throw new IllegalArgumentException("Argument to \"global_variables\" must be a Boolean"); }
		try { Boolean loops = (Boolean)attributes.get("loop_context_variables");
			if (loops != null && loops.equals(Boolean.TRUE)) _loopContextVariables = true;
		} catch (ClassCastException cce) {
			throw new IllegalArgumentException("Argument to \"loop_context_variables\" must be a Boolean"); }

		// Options cannot change after construction, because the namespace is built with them once
		// here.
		_namespace = new Namespace(_caseInsensitive, _sloppyNaming, _globalVariables, _loopContextVariables);
		_pieces = _parseTemplate(_template);
		_hasChanged = true;
	}

	/**
	 * Each opening block tag pushes one entry onto locations, contextVars and context, pushes a
	 * new Branch, and saves the enclosing inSecondBranch on branchNumbers. tmpl_else pushes a
	 * second Branch and a TRUE. The closing tag pops exactly these entries, which keeps the stacks
	 * in step.
	 */
	private Vector _parseTemplate(String text) throws TemplateException {
		int charNumber  = 1;
		int lineNumber  = 1;
		Stack locations = new Stack();
		Stack branchNumbers = new Stack();
		Stack branches = new Stack();
		Stack contextVars = new Stack();
		Stack context = new Stack();
		boolean inSecondBranch = false;
		Branch currentBranch;
		branches.push(currentBranch = new Branch());
		// Each pass consumes the text up to and including one tag and rematches on the rest; the
		// loop ends when no tag remains.
		for (Matcher m = PATTERN.matcher(text); m.matches(); m=PATTERN.matcher(text)) {
			String substr = text.substring(0, m.start(M_ENTIRE_TAG));
			int numberOfNewlines = countNewlines(substr);
			lineNumber  += numberOfNewlines;
			// With newlines before the tag, the column restarts from the last newline: for
			// "ab\ncd<tmpl_var x>" it is 5 - 2 = 3, the tag's 1-based column. Otherwise the length
			// of the text is added, so "ab" from column 1 gives 3.
			charNumber   = (numberOfNewlines > 0)
				     ? ((m.start(M_ENTIRE_TAG) - substr.lastIndexOf('\n'))) // Reset the char number.
				     : (charNumber + substr.length());

			// The text before each tag, possibly empty, goes into the current branch.
			currentBranch.addPiece(new Text(substr));
			String entireTag = m.group(M_ENTIRE_TAG);
			boolean closingTag = (m.group(M_CLOSING_TAG) != null);
			// Lowercased because the pattern ignores case, so TMPL_IF and tmpl_if are handled
			// alike.
			String directive = m.group(M_DIRECTIVE).toLowerCase();
			String variable  = m.group(M_VARIABLE);

			// Handle closing tags.
			if (closingTag) {

				// tmpl_var and tmpl_else have no closing tag.
				if (directive.equals("var") || directive.equals("else"))
					throw new TemplateException("Invalid tag " + entireTag, _filename, lineNumber, charNumber);

				// Closing tag don't match the correct opening tag.
				else if ((context.size() < 1) || (!(context.peek()).equals(directive))) {
					throw new TemplateException("Mismatched " + entireTag, _filename, lineNumber, charNumber);
				}

				// Bind a new Conditional or Each to the previous
				// text and add the bound Piece the current branch.
				else {
					// Clear the line and character locations with this tag.
					locations.pop();

					// Track the current branch state: inSecondBranch tells whether this block
					// reached its else, which pushed one more entry over the state saved at the
					// opening tag.
					if (inSecondBranch) branchNumbers.pop();
					// Without an else, b1 is the body and a fresh empty Branch is the alternative.
					// With an else, b1 holds the else part and b2, popped next, holds the body.
					String currentContext = (String)(context.pop());
					String contextVar = (String)(contextVars.pop());
					Branch b1 = (Branch)(branches.pop());
					Branch b2 = inSecondBranch ? (Branch)(branches.pop()) : (new Branch());

					// Bind the template chunk to the piece.
					Piece thePiece = null;
					if (currentContext.equals("if"))
						thePiece =
							(inSecondBranch) ? (new Conditional(contextVar, true, b2, b1))
									 : (new Conditional(contextVar, true, b1, b2));
					else if (currentContext.equals("unless"))
						thePiece =
							(inSecondBranch) ? (new Conditional(contextVar, false, b2, b1))
									 : (new Conditional(contextVar, false, b1, b2));
					else if (currentContext.equals("loop"))
						thePiece =
							(inSecondBranch) ? (new Each(contextVar, b2, b1))
									 : (new Each(contextVar, b1, b2));
					else
						throw new RuntimeException("INTERNAL ERROR: Invalid closing state \"" + currentContext + "\"");

					// Return to the enclosing branch.
					currentBranch = (Branch)(branches.peek());
					// The finished block joins the enclosing branch, now on top of the stack, and
					// that block's own else state is restored from branchNumbers.
					currentBranch.addPiece(thePiece);
					// The enclosing block may itself be in its else branch.
					inSecondBranch = ((Boolean)(branchNumbers.pop())).booleanValue();
				}
			}

			// Handle tmpl_else directive.
			else if (directive.equals("else")) {
				// Only one tmpl_else is allowed per open block; a second one finds inSecondBranch
				// set and fails.
				if ((context.size() < 1) || (inSecondBranch) ||
				    !(context.peek().equals("if") || context.peek().equals("unless") || context.peek().equals("loop"))) {
					throw new TemplateException("Found " + entireTag + " in bad context",
						_filename, lineNumber, charNumber);
				}
				branches.push(currentBranch = new Branch());
				branchNumbers.push(Boolean.TRUE);
				inSecondBranch = true;
			}

			// Simple variable replacement (for this we don't need a block-level piece).
			else if (directive.equals("var"))
				currentBranch.addPiece(new Variable(variable));

			// Conditionals and loop directives are the only blocks.
			else if (directive.equals("if") ||
			         directive.equals("unless") ||
			         directive.equals("loop")) {
				if (variable == null)
					throw new TemplateException("Found \"" + m.group(M_ENTIRE_TAG)  + "\" without name",
							_filename, lineNumber, charNumber);
				else {
					// The opening tag's position is kept for the unclosed-block error at the end
					// of the text.
					locations.push(new Object[] { Integer.valueOf(lineNumber), Integer.valueOf(charNumber) });
					branches.push(currentBranch = new Branch());
					branchNumbers.push(Boolean.valueOf(inSecondBranch));
					contextVars.push(variable);
					context.push(directive);
					inSecondBranch = false;
				}
			} else throw new TemplateException("INTERNAL ERROR: Invalid directive \"" + directive + "\"",
				_filename, lineNumber, charNumber);

			charNumber += m.end(M_ENTIRE_TAG) - m.start(M_ENTIRE_TAG);
			// Cutting the text after the tag makes match positions on the next pass relative to
			// the remaining text.
			text = text.substring(m.end(M_ENTIRE_TAG), text.length());
		}
		currentBranch.addPiece(new Text(text)); // Collect the remainder (which includes no more tmpl_*).

		// This should never happen.
		if (branches.size() < 1)
			throw new TemplateException("INTERNAL ERROR: Template out of branches. Please contact Alex Sample (alex.sample@mail.example).",
					null, -1, -1);
		// An unclosed tag.
		else if (branches.size() > 1) {
			// Only the innermost open block is reported, at the position of its opening tag.
			String ctx = (String)context.pop();
			Object[] n = (Object[])locations.pop();
			int ln = ((Integer)n[0]).intValue(), cn = ((Integer)n[1]).intValue();
			throw new TemplateException("Unclosed <tmpl_" + ctx + "> at EOF possibly from tag",
					_filename, ln, cn); }

		// Return the pieces of the root branch.
		Branch finalBranch = (Branch)(branches.pop());
		// After a successful parse only the root branch is left, and its pieces become _pieces.
		return finalBranch.getPieces();
	}

	/**
	 * Counts '\n' characters, so "a\nb\n" gives 2.
	 */
	private static int countNewlines(String s) {
		int count = 0;
		// Each match restarts the search one character past it.
		for (int offset=0; (offset=s.indexOf('\n', offset)) != -1; offset++)
			count++;
		return count;
	}

	// ================================================================
	// Inner Class Classes.
	// ================================================================

	// ================================================================
	private interface Piece {
		/**
		 * Renders one node with the namespace in scope; Each passes each element's child namespace
		 * instead.
		 */
		public String evaluate(Namespace namespace);
	}

	// ================================================================
	private static class Text implements Piece {
		private String _text;
		public Text(String text) { _text = text; }
		public String evaluate(Namespace namespace) { return _text; }
	}

	// ================================================================
	private static class Variable implements Piece {
		private String _name;
		public Variable(String name) { _name = name; }
		/**
		 * An unknown name renders as the empty string.
		 */
		public String evaluate(Namespace namespace) {
			String name = namespace.lookup(_name);
			return (name == null) ? "" : name;
		}
	}

	// ================================================================
	// Represent the internal nodes of a parse tree.
	private static class Branch implements Piece {
		private Vector _pieces;
		public Branch() { _pieces = new Vector(); }
		public void addPiece(Piece p) { _pieces.add(p); }
		public Vector getPieces() { return _pieces; }
		public String evaluate(Namespace namespace) {
			StringBuffer buffer = new StringBuffer();
			Iterator it = _pieces.iterator();
			while (it.hasNext()) {
				Piece p = (Piece)it.next();
				buffer.append(p.evaluate(namespace));
			}
			return buffer.toString();
		}
	}

	// ================================================================
	private static class Conditional implements Piece {
		private String _name;
		private boolean _positive;
		private Branch _succ;
		private Branch _fail;
		/**
		 * type is true for tmpl_if and false for tmpl_unless.
		 */
		public Conditional(String name, boolean type, Branch succ, Branch fail) {
			if (name == null)
				throw new IllegalArgumentException("INTERNAL ERROR: Can't build a conditional with a null name");
			if (succ == null)
				throw new IllegalArgumentException("INTERNAL ERROR: Can't build a conditional with a null success clause");
			if (fail == null)
				throw new IllegalArgumentException("INTERNAL ERROR: Can't build a conditional with a null failure clause");
			_name = name;
			_positive = type;
			_succ = succ;
			_fail = fail;
		}
                public Branch getBranch(boolean successful) { return successful ? _succ : _fail; }
		/**
		 * A name counts as set when lookup returns non-null, which includes the empty string of a
		 * true flag and "0" for an empty list.
		 */
		public String evaluate(Namespace namespace) {
			String name = namespace.lookup(_name);
			return ((_positive && name == null) ||
		     		(!_positive && name != null))
		     		? _fail.evaluate(namespace)
		     		: _succ.evaluate(namespace);
		}
	}

	// ================================================================
	private static class Each implements Piece {
		private String _name;
		private Branch _succ;
		private Branch _fail;
		public Each(String name, Branch succ, Branch fail) {
			_name = name; _succ = succ; _fail = fail;
		}
		/**
		 * Renders the body once per child namespace, so names in the loop resolve in the element
		 * first and reach outer variables only through the parent when global variables are on. A
		 * missing or empty list renders the else branch in the outer namespace.
		 */
		public String evaluate(Namespace namespace) {
			Vector loop = namespace.lookupIterator(_name);
			StringBuffer ret = new StringBuffer();
			if (loop != null) {
				Iterator it = loop.iterator();
				while (it.hasNext()) {
					Namespace ns = (Namespace)(it.next());
					ret.append(_succ.evaluate(ns));
				}
			} else ret.append(_fail.evaluate(namespace));
			return ret.toString();
		}
	}

}
