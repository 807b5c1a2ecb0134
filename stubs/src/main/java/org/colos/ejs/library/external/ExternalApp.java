// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.external;

/** An external application linked to a model; the models here link none. */
public interface ExternalApp { }
