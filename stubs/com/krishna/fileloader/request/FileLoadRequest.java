// Replacement for the FileLoader library, which no registry serves: written from the screens'
// calls. Names one load in the listener's callbacks; the screens read nothing from it.
package com.krishna.fileloader.request;

public final class FileLoadRequest {
}
