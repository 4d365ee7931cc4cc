// Stand-in for the try-on SDK's PatternParser, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class PatternParser {
}
