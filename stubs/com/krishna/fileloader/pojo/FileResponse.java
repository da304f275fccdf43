// Replacement for the FileLoader library, which no registry serves: written from the screens'
// calls. What a successful load hands back.
package com.krishna.fileloader.pojo;

public final class FileResponse<T> {
    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
