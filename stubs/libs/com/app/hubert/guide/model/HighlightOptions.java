// Stand-in for com.app.hubert.guide (NewbieGuide): options of a highlight.
package com.app.hubert.guide.model;

public class HighlightOptions {
    RelativeGuide relativeGuide;

    /**
     * Keeps only the relative guide, while the library's builder also takes click and draw
     * listeners.
     */
    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
