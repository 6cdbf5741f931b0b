"""Fixes the app's R.java that aapt wrote and adds one small R class per library package (build/android.sh).

The libraries' bytecode reads ids from its own package's R; each such R here extends the app's R, which holds
every library resource, so the JVM finds the inherited fields."""
import os, re, sys

app_r, out, pkgs = sys.argv[1], sys.argv[2], sys.argv[3:]
s = open(app_r).read()
s = re.sub(r'(public static final int ColorStateListItem_)lStar( = \d+;)', r'\g<0>\n        \1android_lStar\2', s)
s = s.replace("public static final class ", "public static class ")
open(app_r, "w").write(s)
app_pkg = re.search(r'^package ([\w.]+);', s, re.M).group(1)
inner = re.findall(r'public static class (\w+)', s)
for pkg in sorted(set(pkgs) - {app_pkg}):
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    body = "".join(f"    public static final class {c} extends {app_pkg}.R.{c} {{}}\n" for c in inner)
    open(os.path.join(d, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
