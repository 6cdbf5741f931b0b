"""Rewrites an unpacked AAR res folder into the older syntax that Debian's aapt (v1) reads (build/android.sh)."""
import os, re, sys

root = sys.argv[1]
macros = {}
values = []
for d in sorted(os.listdir(root)):
    for f in sorted(os.listdir(os.path.join(root, d))):
        p = os.path.join(root, d, f)
        if d.startswith("values") and f.endswith(".xml"):
            values.append(p)
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()

def expand(text):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)

def attr_fix(m):
    # an android: attribute inside a declare-styleable may not redefine its format
    return re.sub(r'\s+format="[^"]*"', '', m.group(0))

def dedupe_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split("\n"):
        a = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return "\n".join(out)

declared, used = set(), set()
for d in sorted(os.listdir(root)):
    for f in sorted(os.listdir(os.path.join(root, d))):
        if f.endswith(".xml"):
            s = open(os.path.join(root, d, f), encoding="utf-8").read()
            used.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', s))
            if d.startswith("values"):
                declared.update(re.findall(r'<(?:id|item type="id") name="([^"]+)"', s))

SYSTEM = '@android:color/system_'
TINT = {"accent": (0.55, 0.45, 0.75), "neutral": (0.5, 0.5, 0.5)}

def system_role(m):
    # API 34's named colour roles: a fixed Material baseline colour for the role
    name = m.group(1)
    dark = not name.endswith("_light") and ("dark" in name or "fixed" in name)
    if name.startswith("on_"):
        return "#FFE6E1E5" if dark else "#FF1C1B1F"
    if any(k in name for k in ("background", "surface", "container")):
        return "#FF1C1B1F" if dark else "#FFFFFBFE"
    return "#FFD0BCFF" if dark else "#FF6750A4"

def system_color(m):
    # API 31's system palette colours (absent from API 29's framework): a fixed tone of the same lightness
    light = 1 - int(m.group(3)) / 1000
    r, g, b = (min(255, int(255 * light * (0.6 + 0.8 * c))) for c in TINT.get(m.group(1), TINT["neutral"]))
    return "#FF%02X%02X%02X" % (r, g, b)
for d in sorted(os.listdir(root)):
    for f in sorted(os.listdir(os.path.join(root, d))):
        p = os.path.join(root, d, f)
        if not f.endswith(".xml"):
            continue
        s = open(p, encoding="utf-8").read()
        t = expand(s)
        t = re.sub(SYSTEM + r'([a-z]+)(\d)_(\d+)', system_color, t)
        t = re.sub(SYSTEM + r'([a-z_]+)', system_role, t)
        t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe_styleable, t, flags=re.S)
        # attributes and colours that API 29's framework-res.apk lacks
        # android:lStar (API 31) becomes the library's own lStar attribute, which core reads too
        if 'android:lStar=' in t:
            t = t.replace('android:lStar=', 'app:lStar=')
            if 'xmlns:app=' not in t:
                t = re.sub(r'(<selector\b)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', t, count=1)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        if d.startswith("values"):
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*?/?>', attr_fix, t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                       r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
        if t != s:
            open(p, "w", encoding="utf-8").write(t)

# ids that layouts name before any declaration
missing = sorted(used - declared)
if missing:
    os.makedirs(os.path.join(root, "values"), exist_ok=True)
    with open(os.path.join(root, "values", "zz_ids.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in missing) + "</resources>\n")
