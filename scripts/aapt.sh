#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars), makes R (and ButterKnife's R2) with aapt from the
# app's res and every AAR's res, and puts the AARs' classes on the class path (target/classes, or
# target/test-classes for the test AARs). Run by exec-maven-plugin in generate-sources.
set -euo pipefail
base=$1
target=$2
gen=$target/generated-sources/r
work=$target/aar-unpacked
rm -rf "$gen" "$work"
mkdir -p "$gen" "$work" "$target/classes" "$target/test-classes" "$target/res"

# Packages whose R the code imports; ButterKnife's R2 is made for those that import it.
code_packages="com.dalvafen.eseecloud30 com.dalvafen.modulelogin com.dalvafen.device com.bravora.modulemain
 com.bradelor.moduleperson com.bravora.modulebackup com.bravora.commonutils com.bravora.modulesrc"
r2_packages="com.dalvafen.modulelogin com.dalvafen.device com.bravora.modulemain com.bradelor.moduleperson
 com.bravora.modulebackup"

res_args=()
extra=""
for kind in main test; do
  [ -d "$target/aars/$kind" ] || continue
  while IFS= read -r aar; do
    dir=$work/$kind/$(basename "$(dirname "$(dirname "$aar")")")-$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    out=$target/classes
    [ "$kind" = test ] && out=$target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    # AndroidX's resources (brought by Firebase) clash with the support library's: the code uses neither.
    if [ "$kind" = main ] && [[ "$aar" != */androidx/* ]]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$pkg" ] && extra="$extra:$pkg"
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    fi
  done < <(find "$target/aars/$kind" -name '*.aar' | sort)
done

for p in $code_packages; do extra="$extra:$p"; done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  -F "$target/res/resources.ap_" --extra-packages "${extra#:}"

# The <permission>s make aapt write a Manifest class into each package; the project keeps its own.
find "$gen" -name Manifest.java -delete

for p in $r2_packages; do
  d=$gen/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
