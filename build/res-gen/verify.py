#!/usr/bin/env python3
"""Checks aapt's R (/tmp/res-check) against the code: every R.x.y resolves, fixed ids hold,
each databinding class's layout has its root type and child ids/types."""
import json, os, re, sys
import xml.etree.ElementTree as ET
TOP = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))

D = '/tmp/res-gen'
os.makedirs(D, exist_ok=True)
SRC = TOP + '/src/main/java'
RES = TOP + '/src/main/res'
R = open('/tmp/res-check/r/com/pelmevex/app251437/R.java').read()
have = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', R, re.S):
    have[m.group(1)] = dict(re.findall(r'public static final int(?:\[\])? (\w+)\s*=\s*(0x[0-9a-f]+|\{)', m.group(2)))
bad = 0
uses = set()
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            s = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            uses |= set(re.findall(r'(?<![\w.])(?:com\.pelmevex\.app251437\.)?R\s*\.\s*(\w+)\s*\.\s*(\w+)', s))
for t, n in sorted(uses):
    t2 = 'id' if t == 'ViewId' else t
    if n not in have.get(t2, {}):
        print('UNRESOLVED R.%s.%s' % (t, n)); bad += 1
print(len(uses), 'R uses checked')
for num in map(int, re.findall(r'\b(2131\d{6})\b', ' '.join(open(os.path.join(d, f), errors='replace').read()
                                                         for d, _, fs in os.walk(SRC) for f in fs if f.endswith(('.java', '.kt'))))):
    h = '0x%08x' % num
    found = [(t, n) for t, es in have.items() for n, v in es.items() if v == h]
    kinds = {t for t, _ in found}
    if not found or not kinds <= {'mipmap', 'raw'}:
        print('FIXED ID', num, h, '->', found); bad += 1
# bindings
sys.path.insert(0, D)
binds = json.load(open(os.path.join(D, 'bindings.json')))
facts = json.load(open(os.path.join(D, 'layouts.json')))['facts']


def cls_of(el):
    tag = el.tag
    if tag == 'view': tag = el.get('class').replace('$', '.')
    if '.' not in tag:
        tag = ({'View': 'android.view.View', 'ViewStub': 'android.view.ViewStub', 'SurfaceView': 'android.view.SurfaceView',
                'TextureView': 'android.view.TextureView', 'WebView': 'android.webkit.WebView'}).get(tag, 'android.widget.' + tag)
    return tag


def sub(a, b):
    return a == b or b in facts.get(a, {}).get('chain', []) or b == 'android.view.View'


A = '{http://schemas.android.com/apk/res/android}'
scan = json.load(open(os.path.join(D, 'scan.json')))
used_b = {r.get('bname') for r in scan['layrefs'] if r['kind'] == 'binding'}
yielded = 0
for b in binds.values():
    p = os.path.join(RES, 'layout', b['layout'] + '.xml')
    if not os.path.exists(p):
        print('BINDING no layout', b['cls'], b['layout']); bad += 1; continue
    root = ET.parse(p).getroot()
    if not sub(cls_of(root), b['root']):
        print('BINDING root', b['cls'], cls_of(root), '!=', b['root']); bad += 1
    byid = {}
    for el in root.iter():
        i = el.get(A + 'id')
        if i: byid.setdefault(i.split('/')[-1], el)
    for idn, typ, var in b['children']:
        el = byid.get(idn)
        if el is None:
            print('BINDING missing', b['cls'], idn); bad += 1
        elif not sub(cls_of(el), typ):
            if b['cls'] in used_b:
                print('BINDING type', b['cls'], idn, cls_of(el), '!=', typ); bad += 1
            else:
                print('YIELD (binding used by no code; layout follows the screen code)', b['cls'], idn, cls_of(el), '!=', typ)
                yielded += 1
    for idn, bc, var in b['includes']:
        el = byid.get(idn)
        if el is None or el.tag != 'include':
            print('BINDING include', b['cls'], idn); bad += 1
# view classes named in layouts: present, concrete, with a (Context, AttributeSet) constructor
import subprocess
tags = set()
for f in os.listdir(os.path.join(RES, 'layout')):
    for el in ET.parse(os.path.join(RES, 'layout', f)).getroot().iter():
        if el.tag not in ('include', 'merge'): tags.add(cls_of(el))
cp = ':'.join([TOP + '/target/classes'] + [p for p in open(TOP + '/target/cp.txt').read().strip().split(':') if p.endswith('.jar')])
lib = sorted(t for t in tags if not t.startswith('com.pelmevex.'))
out = subprocess.run(['javap', '-cp', cp] + lib, capture_output=True, text=True)
txt = out.stdout
for t in lib:
    if f'class {t} ' not in txt and f'class {t}<' not in txt and not any(
            os.path.exists(TOP + '/stubs/' + t.replace('.', '/') + e) for e in ('.java', '.kt')):
        print('VIEW CLASS not on the class path (yet):', t)
for t in sorted(t for t in tags if t.startswith('com.pelmevex.')):
    p = os.path.join(SRC, *t.split('.'))
    src = next((open(p + e).read() for e in ('.java', '.kt') if os.path.exists(p + e)), None)
    if src is None:
        print('VIEW CLASS not written (yet):', t)
    elif re.search(r'abstract\s+class\s+' + t.split('.')[-1] + r'\b', src):
        print('VIEW CLASS abstract:', t)
    elif 'AttributeSet' not in src:
        print('VIEW CLASS without an AttributeSet constructor:', t)
print('problems:', bad, '| yielded to screen code:', yielded)
