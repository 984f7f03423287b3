/*
 * Looks up a named KeyTemplate in KeyRegistry's shared template map, holding the registry class
 * lock only while wrapping that map in a read-only view.
 */
package app.util;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

public final class KeyTemplates {
    public static KeyTemplate getTemplate(String templateName) throws GeneralSecurityException {
        Logger logger = KeyRegistry.logger;
        Map templates;
        synchronized (KeyRegistry.class) {
            templates = Collections.unmodifiableMap(KeyRegistry.keyTemplates);
        }
        KeyTemplate template = (KeyTemplate) templates.get(templateName);
        if (template != null) {
            return template;
        }
        // An unknown name, or one mapped to null, throws GeneralSecurityException naming it; no
        // default template is returned.
        throw new GeneralSecurityException("cannot find key template: ".concat(templateName));
    }
}
