#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root: unpacks the AndroidX closure that
# maven-dependency-plugin copied to target/aars into target/classes, then has Debian's aapt build
# R for the app and for each library package with resources, and the resource apk Robolectric reads.
set -eu
cd target
mkdir -p classes generated-sources/r
res=() pkgs=()
for f in aars/*; do
  name=$(basename "$f")
  case "$f" in
    *.jar) unzip -qqo "$f" -d classes -x META-INF/MANIFEST.MF 'META-INF/versions/*' module-info.class || true ;;
    *.aar)
      dir=aar/${name%.aar}
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qqo "$f" -d "$dir"
      [ -f "$dir/classes.jar" ] && { unzip -qqo "$dir/classes.jar" -d classes -x META-INF/MANIFEST.MF || true; }
      if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        # Debian's aapt refuses <id> tags, and its framework-res.apk has no android:lStar.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -E -i 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g; /android:lStar/d' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      fi ;;
  esac
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J generated-sources/r -F app.ap_
