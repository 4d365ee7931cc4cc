// Stand-in for the try-on SDK's TemplateChecker, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class TemplateChecker {
    public static com.google.common.base.Optional check(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateData p0) { return null; }
}
