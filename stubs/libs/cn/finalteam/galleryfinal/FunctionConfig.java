// Stand-in for cn.finalteam.galleryfinal (GalleryFinal 1.4): FunctionConfig; only enableCamera changes what the picker offers.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    final boolean enableCamera;

    private FunctionConfig(Builder builder) {
        enableCamera = builder.enableCamera;
    }

    public static class Builder {
        private boolean enableCamera;

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        /**
         * GalleryFinal stores this flag to offer editing after selection; this stub discards it,
         * as it does the preview and rotate flags.
         */
        public Builder setEnableEdit(boolean enableEdit) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
