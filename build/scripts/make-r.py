#!/usr/bin/env python3
"""Makes R.java and the resource table (.ap_) with Debian's aapt (v1, framework-res of API 29).

usage: make-r.py MANIFEST APP_RES AAR_LIST OUT_DIR
The app's res comes first, then each unpacked AAR's res (copied under OUT_DIR/aar-res and patched where
aapt v1 rejects aapt2-era values). Writes OUT_DIR/r (R.java of the app package and a small R.java per
library package, with the app's final ids) and OUT_DIR/resources.ap_.
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
manifest, app_res, aar_list, out = sys.argv[1:5]
r_dir = os.path.join(out, 'r')
patched_root = os.path.join(out, 'aar-res')
for d in (r_dir, patched_root):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)

NEWER = re.compile(r'-v(\d+)$')


def patch_res(src, dest):
    """Copies one AAR's res, rewriting what aapt v1 cannot read."""
    fractions = set()
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml'):
                fractions.update(re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>',
                                            open(os.path.join(dirpath, f), encoding='utf-8').read()))
    for folder in sorted(os.listdir(src)):
        m = NEWER.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, folder))
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dest, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            for f in fractions:
                text = text.replace(f'@dimen/{f}<', f'@fraction/{f}<').replace(f'@dimen/{f}"', f'@fraction/{f}"')
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"></id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+)%</dimen>',
                          r'<item name="\1" type="fraction">\2%</item>', text)
            open(d, 'w', encoding='utf-8').write(text)


libs = []
for line in open(aar_list).read().split():
    res = os.path.join(line, 'res')
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(line, 'AndroidManifest.xml')).read()).group(1)
    r_txt = os.path.join(line, 'R.txt')
    if os.path.isdir(res) and os.listdir(res):
        dest = os.path.join(patched_root, os.path.basename(line))
        patch_res(res, dest)
        libs.append(dest)
    if os.path.isfile(r_txt) and os.path.getsize(r_txt):
        libs_r = (pkg, r_txt)
        yield_r = True
    else:
        libs_r = None
    if libs_r:
        libs_r_list = globals().setdefault('LIB_R', [])
        libs_r_list.append(libs_r)

# Library layouts may name ids that no values file declares (aapt2 makes them on the fly).
ids = set()
for root in [app_res] + libs:
    for dirpath, _, files in os.walk(root):
        for f in files:
            if f.endswith('.xml'):
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(os.path.join(dirpath, f), encoding='utf-8').read()))
extra = os.path.join(out, 'extra-ids', 'values')
os.makedirs(extra, exist_ok=True)
with open(os.path.join(extra, 'ids.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
       '-I', FRAMEWORK, '-J', r_dir, '-F', os.path.join(out, 'resources.ap_'),
       '--output-text-symbols', out, '-S', app_res]
for d in libs + [os.path.dirname(extra)]:
    cmd += ['-S', d]
subprocess.run(cmd, check=True)

# Final ids of the app, by type and name.
final = {}
for line in open(os.path.join(out, 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    final[(typ, name)] = (kind, value)

done = set()
for pkg, r_txt in globals().get('LIB_R', []):
    if pkg in done or pkg == 'com.fenriria.geokrishi_farm_adbl':
        continue
    done.add(pkg)
    by_type = {}
    for line in open(r_txt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            kind, value = final[(parts[1], parts[2])]
            by_type.setdefault(parts[1], []).append((kind, parts[2], value))
    body = []
    for typ, items in sorted(by_type.items()):
        body.append(f'  public static final class {typ} {{')
        for kind, name, value in items:
            if kind == 'int[]':
                body.append(f'    public static final int[] {name} = {value.replace("{", "{").replace("}", "}")};')
            else:
                body.append(f'    public static final int {name} = {value};')
        body.append('  }')
    path = os.path.join(r_dir, *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n' + '\n'.join(body) + '\n}\n')
