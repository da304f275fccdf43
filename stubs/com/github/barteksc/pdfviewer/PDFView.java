// Stand-in for the PDF viewer library, a renderer that no registry serves: it draws nothing,
// so the display settings are taken and ignored.
// load() opens the chosen document and puts it on show at its default page; the getters tell
// what is on show.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class PDFView extends RelativeLayout {
    private String documentName;
    private byte[] document;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file.getPath(), () -> new FileInputStream(file));
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, () -> getContext().getAssets().open(assetName));
    }

    /** The file's path or the asset's name of the document on show, or null. */
    public String getDocumentName() {
        return documentName;
    }

    /** The bytes of the document on show, or null. */
    public byte[] getDocument() {
        return document;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final String name;
        private final Source source;
        private int defaultPage;

        private Configurator(String name, Source source) {
            this.name = name;
            this.source = source;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            try (InputStream in = source.open()) {
                document = in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot open " + name, e);
            }
            documentName = name;
            currentPage = defaultPage;
        }
    }
}
