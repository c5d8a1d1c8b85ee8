#!/bin/sh
# Opens the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the
# class path (androidx.test's, which Robolectric brings, on the test class path) and makes R for
# the app and for each library that has resources, with Debian's aapt.
# Usage: aapt.sh <project dir> <target dir> <framework-res.apk>
set -e
base=$1; target=$2; framework=$3
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$gen"
res=""; pkgs=""
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  case $(basename "$dir") in androidx.test.*) out=$target/test-classes;; *) out=$target/classes;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' 'module-info.class' || [ $? = 11 ]; fi
  done
  # androidx.core's resources clash with the support library's; only its classes are needed
  case $(basename "$dir") in androidx.*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
assets=""; [ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
[ -d "$base/stubs/res" ] && res="-S $base/stubs/res $res"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" $res $assets -I "$framework" -J "$gen" \
  -F "$target/resources.ap_" --extra-packages "${pkgs#:}"
