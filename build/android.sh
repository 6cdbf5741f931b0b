#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (see pom.xml):
#   prepare: unpack the AAR libraries (classes onto the classpath, resources for aapt), link the app's
#   resources with the libraries' ones into app.ustwo.couples.R and target/app.ap_ with Debian's aapt,
#   copy the sources that compile (src/main/java less build/excluded.txt, plus stubs/) to target/src-build,
#   and point Robolectric at the resources (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=app.ustwo.couples

unpack() { # $1 = folder of AARs, $2 = classes folder
  local aar name dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar/x/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    # Kotlin finds a library's top-level functions (e.g. Context.preferencesDataStoreFile) through its module file.
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
  done
  return 0
}

# aapt v1 reads older resource syntax only: rewrite a library's res folder into one it accepts.
fix_res() { # $1 = source res, $2 = target res
  rm -rf "$2"; mkdir -p "$(dirname "$2")"; cp -r "$1" "$2"
  python3 build/fixres.py "$2"
}

prepare() {
  unpack $T/aar/main $T/classes
  unpack $T/aar/test $T/test-classes
  local resargs=() pkgs=() dir name p
  for dir in $T/aar/x/*; do
    name=$(basename "$dir")
    case "$name" in androidx.test.*|androidx.work.work-testing*) continue;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      if [ ! -d $T/aar/res/$name ] || [ "$dir" -nt $T/aar/res/$name ]; then fix_res "$dir/res" $T/aar/res/$name; fi
      resargs+=(-S $T/aar/res/$name)
    fi
    if [ -s "$dir/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
  rm -rf $T/src-build; mkdir -p $T/src-build $T/gen
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
    -I $FRAMEWORK -J $T/gen --custom-package $PKG \
    -F $T/app.ap_
  # the lStar index stands for android:lStar too, which API 29's framework lacks (build/fixres.py);
  # the libraries' R classes extend the app's, so that their code finds every id there
  python3 build/rclasses.py $T/gen/${PKG//.//}/R.java $T/gen "${pkgs[@]}"
  cp -r $T/gen/. $T/src-build/
  # sources: src/main/java less the excluded files, and the stand-ins
  (cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
  grep -v '^\s*\(#\|$\)' build/excluded.txt | sed 's/\s*#.*//' > $T/excluded.txt || true
  python3 - $T/all-sources.txt $T/excluded.txt > $T/included.txt <<'PY'
import sys, fnmatch
srcs = open(sys.argv[1]).read().split()
pats = [p.strip() for p in open(sys.argv[2]).read().splitlines() if p.strip()]
def excluded(s):
    return any(s == p or fnmatch.fnmatch(s, p) or (p.endswith('/') and s.startswith(p)) for p in pats)
print("\n".join(s for s in srcs if not excluded(s)))
PY
  (cd src/main/java && tar cf - -T ../../../$T/included.txt) | (cd $T/src-build && tar xf -)
  [ -d stubs ] && cp -r stubs/. $T/src-build/
  mkdir -p $T/test-classes/com/android/tools
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
PROPS
}

"$@"
